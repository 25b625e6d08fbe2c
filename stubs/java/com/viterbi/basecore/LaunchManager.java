/* Stand-in for the maker's ad and launch manager com.viterbi.basecore (an ad service): it shows no ad (see README). */
package com.viterbi.basecore;

import android.app.Activity;
import android.view.ViewGroup;

public class LaunchManager {
    private static final LaunchManager instance = new LaunchManager();

    public static LaunchManager getInstance() {
        return instance;
    }

    /**
     * There is no ad SDK to start: answers at once.
     */
    public void init(Activity activity, String channel, InitCallback callback) {
        callback.onFinish();
    }

    /**
     * There is no splash ad to show: answers at once.
     */
    public void showSplash(Activity activity, ViewGroup container, SplashCallback callback) {
        callback.onFinish();
    }

    /**
     * Whether a splash ad is showing; none ever is.
     */
    public boolean isRunning() {
        return false;
    }

    public interface InitCallback {
        void onFinish();
    }

    public interface SplashCallback {
        void onFinish();
    }
}
