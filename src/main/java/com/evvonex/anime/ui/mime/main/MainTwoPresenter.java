/*
 * Requests the presenter serves: the wallpaper list, a raw JSON body, and an image.
 */
package com.evvonex.anime.ui.mime.main;

import com.viterbi.common.base.BasePresenter;

public interface MainTwoPresenter extends BasePresenter {
    void getWallpaper();

    void queryJson(String url);

    void getBitmap(String url);
}
