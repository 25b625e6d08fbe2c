/*
 * Screen side of an image download: hideLoading, then the stream or null.
 */
package com.evvonex.anime.ui.mime.wallpaper;

import java.io.InputStream;

public interface WallpaperBitmapView {
    /**
     * The image, or null when it could not be downloaded.
     */
    void getBitmapSuccess(InputStream inputStream);

    void hideLoading();
}
