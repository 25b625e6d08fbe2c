/*
 * Presenter contract with one request, an image download by url.
 */
package com.evvonex.anime.ui.mime.wallpaper;

import com.viterbi.common.base.BasePresenter;

public interface WallpaperPresenter extends BasePresenter {
    void getBitmap(String url);
}
