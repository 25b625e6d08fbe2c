/* Stand-in for the maker's app library com.viterbi.common, which no registry serves (see README). */
package com.viterbi.common.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.Switch;

import com.viterbi.basecore.CoreManager;

/**
 * The privacy settings: the personalized recommendation switch.
 */
public class PrivacySettingDialog extends AlertDialog {

    public PrivacySettingDialog(Activity activity) {
        super(activity);
        setTitle("隐私设置");
        Switch personalized = new Switch(activity);
        personalized.setText("个性化推荐");
        personalized.setPadding(60, 20, 60, 20);
        personalized.setChecked(CoreManager.getInstance().isPersonalizedOn(activity));
        personalized.setOnCheckedChangeListener((button, on) -> CoreManager.getInstance().setPersonalizedOn(activity, on));
        setView(personalized);
        setButton(BUTTON_POSITIVE, "确定", (dialog, which) -> dismiss());
    }
}
