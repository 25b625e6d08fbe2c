/*
 * Launcher presenter contract: one callback, for when permissions have been granted.
 */
package com.evvonex.anime.ui.mime.launcher;

import com.viterbi.common.base.BasePresenter;

public interface LauncherPresenter extends BasePresenter {
    void onPermissionsGranted();
}
