/* Stand-in for the maker's app library com.viterbi.common, which no registry serves (see README). */
package com.viterbi.common.baseUi;

import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the privacy policy or the user agreement (extra "type"), naming the company and the app.
 */
public class UserPrivacyOrAgreementActivity extends AppCompatActivity {

    public enum ShowType {
        privacy, agreement
    }

    /**
     * The same two screens, under the name other callers use.
     */
    public enum Type {
        privacy, agreement
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean privacy = ShowType.privacy.name().equals(getIntent().getStringExtra("type"));
        String company = getIntent().getStringExtra("replayCompanyName");
        String app = getIntent().getStringExtra("replayAppName");
        String title = privacy ? "隐私政策" : "用户协议";
        TextView text = new TextView(this);
        text.setPadding(40, 40, 40, 40);
        text.setText(title + "\n\n" + (privacy
                ? String.format("%s重视您的隐私。“%s”只在您保存或设置壁纸、保存作品时申请存储权限，不收集与这些功能无关的个人信息。", company, app)
                : String.format("欢迎使用“%s”。本协议是您与%s之间关于使用本应用的约定，使用本应用即表示您同意本协议。", app, company)));
        ScrollView scroll = new ScrollView(this);
        scroll.addView(text);
        setContentView(scroll);
    }
}
