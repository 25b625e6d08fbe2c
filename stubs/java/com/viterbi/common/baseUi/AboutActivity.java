/* Stand-in for the maker's app library com.viterbi.common, which no registry serves (see README). */
package com.viterbi.common.baseUi;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The app's name and version.
 */
public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setTextSize(18);
        try {
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            text.setText(getApplicationInfo().loadLabel(getPackageManager()) + "\n版本 " + version);
        } catch (PackageManager.NameNotFoundException e) {
            text.setText(getApplicationInfo().loadLabel(getPackageManager()));
        }
        setContentView(text);
    }
}
