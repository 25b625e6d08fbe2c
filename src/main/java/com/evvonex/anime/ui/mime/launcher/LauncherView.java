/*
 * What the launcher presenter may ask of its screen: go to main, or hide loading.
 */
package com.evvonex.anime.ui.mime.launcher;

public interface LauncherView {
    void toMain();

    void hideLoading();
}
