/*
 * Serves a WallpaperBitmapView's image requests through TwoMainPresenterImpl's static download, so
 * it answers hideLoading first, then a stream or null.
 */
package com.evvonex.anime.ui.mime.wallpaper;

import com.evvonex.anime.ui.mime.main.TwoMainPresenterImpl;

public class WallpaperBitmapPresenter implements WallpaperPresenter {
    private final WallpaperBitmapView view;

    public WallpaperBitmapPresenter(WallpaperBitmapView view) {
        this.view = view;
    }

    @Override
    public void getBitmap(String url) {
        TwoMainPresenterImpl.getBitmap(url, view::getBitmapSuccess, view::hideLoading);
    }
}
