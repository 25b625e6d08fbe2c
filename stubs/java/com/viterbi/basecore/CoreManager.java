/* Stand-in for the maker's ad and launch manager com.viterbi.basecore (an ad service): it shows no ad (see README). */
package com.viterbi.basecore;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.ViewGroup;

/**
 * Page and container calls show nothing; actions run at once; the personalized flag is kept.
 */
public class CoreManager {
    private static final CoreManager instance = new CoreManager();

    public static CoreManager getInstance() {
        return instance;
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("core", Context.MODE_PRIVATE);
    }

    public void init(Activity activity) {
    }

    public boolean isPersonalizedOn(Context context) {
        return preferences(context).getBoolean("personalized", true);
    }

    public void setPersonalizedOn(Context context, boolean on) {
        preferences(context).edit().putBoolean("personalized", on).apply();
    }

    public void onPageResume(Activity activity, PageType pageType) {
    }

    public void showInHomeContainer(Activity activity, ViewGroup container) {
    }

    public void showInListContainer(Activity activity, ViewGroup container) {
    }

    public void bindContainer(Activity activity, ViewGroup container) {
    }

    public void bindActivity(Activity activity) {
    }

    /**
     * Runs the action, with no ad before it.
     */
    public void runAction(Activity activity, ActionCallback callback) {
        callback.onAction();
    }

    public interface ActionCallback {
        void onAction();
    }
}
