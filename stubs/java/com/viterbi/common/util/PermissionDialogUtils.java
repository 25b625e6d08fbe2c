/* Stand-in for the maker's app library com.viterbi.common, which no registry serves (see README). */
package com.viterbi.common.util;

import android.content.Context;

public class PermissionDialogUtils {

    /**
     * As PermissionUtil.requestPermissions.
     */
    public static void requestWithDialog(Context context, boolean explain, boolean showRefused, String title, String message,
                                         boolean cancelable, String refusedPrompt, OnPermissionResult result, String... permissions) {
        PermissionUtil.requestPermissions(context, explain, showRefused, title, message, cancelable, refusedPrompt, result::onResult, permissions);
    }

    public interface OnPermissionResult {
        void onResult(boolean isAgree);
    }
}
