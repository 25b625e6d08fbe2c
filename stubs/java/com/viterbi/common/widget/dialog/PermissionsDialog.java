/* Stand-in for the maker's app library com.viterbi.common, which no registry serves (see README). */
package com.viterbi.common.widget.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The agreement dialog of the first start: links to the privacy policy and the user agreement,
 * refuse and accept.
 */
public class PermissionsDialog extends AlertDialog {

    public PermissionsDialog(Activity activity, DialogCallback callback) {
        super(activity);
        setTitle("用户协议与隐私政策");
        setCancelable(false);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(60, 20, 60, 0);
        TextView message = new TextView(activity);
        message.setText("欢迎使用" + activity.getApplicationInfo().loadLabel(activity.getPackageManager())
                + "！请您在使用前仔细阅读并同意《用户协议》和《隐私政策》。");
        layout.addView(message);
        layout.addView(link(activity, "《用户协议》", v -> callback.onAgreementClick()));
        layout.addView(link(activity, "《隐私政策》", v -> callback.onPrivacyClick()));
        setView(layout);
        setButton(BUTTON_NEGATIVE, "不同意", (dialog, which) -> callback.onClose());
        setButton(BUTTON_POSITIVE, "同意", (dialog, which) -> callback.onConfirm());
    }

    private static TextView link(Activity activity, String text, View.OnClickListener listener) {
        TextView link = new TextView(activity);
        link.setText(text);
        link.setTextColor(Color.BLUE);
        link.setPadding(0, 24, 0, 0);
        link.setOnClickListener(listener);
        return link;
    }

    public interface DialogCallback {
        void onPrivacyClick();

        void onAgreementClick();

        void onClose();

        void onConfirm();
    }
}
