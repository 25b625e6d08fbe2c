/* Stand-in for the maker's ad and launch manager com.viterbi.basecore (an ad service): it shows no ad (see README). */
package com.viterbi.basecore;

import android.app.Activity;
import android.view.ViewGroup;

public class BaseCoreManager {
    private static final BaseCoreManager instance = new BaseCoreManager();

    public static BaseCoreManager getInstance() {
        return instance;
    }

    public void showInContainer(Activity activity, ViewGroup container) {
    }

    public void onPageResume(Activity activity, EventType eventType) {
    }
}
