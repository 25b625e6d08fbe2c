/*
 * Finds the my tab layout's switch and six row views once by id, and gives all six rows a single
 * click listener.
 */
package com.evvonex.anime.databinding;

import android.view.View;
import android.widget.Switch;

import com.ning.heibaid.R;

/**
 * Views of fra_main_my.xml, bound by hand as a view-binding build would generate them.
 */
public class FraMainMyBinding {
    /**
     * A Switch, not a row: setOnClickListener leaves it out, so its state changes need their own
     * listener.
     */
    public final Switch stGxh;
    public final View llMineSc;
    public final View llMineTiaokuan;
    public final View llMineYinsi;
    public final View llMineAboutUs;
    public final View llMineMessage;
    public final View llYinsiSetting;

    public FraMainMyBinding(View root) {
        stGxh = root.findViewById(R.id.st_gxh);
        llMineSc = root.findViewById(R.id.ll_mine_sc);
        llMineTiaokuan = root.findViewById(R.id.ll_mine_tiaokuan);
        llMineYinsi = root.findViewById(R.id.ll_mine_yinsi);
        llMineAboutUs = root.findViewById(R.id.ll_mine_about_us);
        llMineMessage = root.findViewById(R.id.ll_mine_message);
        llYinsiSetting = root.findViewById(R.id.ll_yinsi_setting);
    }

    /**
     * All six rows share the listener, which must branch on the clicked view; a second call
     * replaces it on every row.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        llMineSc.setOnClickListener(listener);
        llMineTiaokuan.setOnClickListener(listener);
        llMineYinsi.setOnClickListener(listener);
        llMineAboutUs.setOnClickListener(listener);
        llMineMessage.setOnClickListener(listener);
        llYinsiSetting.setOnClickListener(listener);
    }
}
