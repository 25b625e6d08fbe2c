/*
 * Callbacks for MainTwoPresenter's answers, each delivered on the main thread after hideLoading.
 */
package com.evvonex.anime.ui.mime.main;

import com.evvonex.anime.entitys.WallpaperEntity;

import java.io.InputStream;
import java.util.List;

public interface MainTwoView {
    /**
     * Gets the url back with the body so several pending queries can be told apart; never called
     * on failure.
     */
    void queryJsonSuccess(String url, String data);

    /**
     * The wallpapers of the resource server, or null when they could not be had.
     */
    void getWallpaperSuccess(List<WallpaperEntity> wallpaperEntities);

    /**
     * The image, or null when it could not be downloaded.
     */
    void getBitmapSuccess(InputStream inputStream);

    void hideLoading();
}
