/*
 * Finds the first tab's banner, list, container5 and tv01 once by id under the given root.
 */
package com.evvonex.anime.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import com.youth.banner.Banner;

import com.ning.heibaid.R;

/**
 * Views of fra_main_one.xml, bound by hand as a view-binding build would generate them.
 */
public class FraMainOneBinding {
    public final Banner banner;
    public final View tv01;
    public final RecyclerView recycler;
    public final FrameLayout container5;

    public FraMainOneBinding(View root) {
        banner = root.findViewById(R.id.banner);
        tv01 = root.findViewById(R.id.tv_01);
        recycler = root.findViewById(R.id.recycler);
        container5 = root.findViewById(R.id.container5);
    }

    /**
     * Only tv01 gets the listener; banner and list clicks need their own handling. Calling again
     * replaces it.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        tv01.setOnClickListener(listener);
    }
}
