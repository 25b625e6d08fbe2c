/* Stand-in for the maker's app library com.viterbi.common, which no registry serves (see README). */
package com.viterbi.common.base;

import android.app.Application;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;

public class VTBApplication extends Application {
    private static VTBApplication instance;

    public static VTBApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
    }

    /**
     * The user accepted the agreement; the SDKs that wait for it are stand-ins that need nothing.
     */
    public void onAgreementAccepted() {
    }

    /**
     * The user refused the agreement: the app closes.
     */
    public void onAgreementRefused() {
        ActivityUtils.finishAllActivities();
    }
}
