/* Stand-in for the maker's app library com.viterbi.common, which no registry serves (see README). */
package com.viterbi.common.base;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A screen whose layout sits below a title bar with a back arrow.
 */
public abstract class WrapperBaseActivity<B, P extends BasePresenter> extends BaseActivity<B, P> {
    private LinearLayout toolBar;
    private TextView titleView;

    @Override
    View onCreateContent(View root) {
        TextView back = new TextView(this);
        back.setText("←");
        back.setTextSize(22);
        back.setPadding(32, 16, 32, 16);
        back.setOnClickListener(v -> finish());
        titleView = new TextView(this);
        titleView.setTextSize(18);
        titleView.setTextColor(Color.BLACK);
        toolBar = new LinearLayout(this);
        toolBar.setGravity(Gravity.CENTER_VERTICAL);
        toolBar.setBackgroundColor(0xFFFFCCBC);
        toolBar.addView(back);
        toolBar.addView(titleView);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(toolBar);
        content.addView(root, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        return content;
    }

    public void initToolBar(String title) {
        titleView.setText(title);
    }

    public void setToolBarBg(Drawable background) {
        toolBar.setBackground(background);
    }
}
