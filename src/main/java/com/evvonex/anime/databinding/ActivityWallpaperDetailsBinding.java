/*
 * Finds the details layout's image views, three other tappable views and a container once by id;
 * setOnClickListener gives the four click targets one shared listener.
 */
package com.evvonex.anime.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ning.heibaid.R;

/**
 * Views of activity_wallpaper_details.xml, bound by hand as a view-binding build would generate them.
 */
public class ActivityWallpaperDetailsBinding {
    public final ImageView ivDetails;
    public final View ivBack;
    public final ImageView ivSc;
    public final View tvDown;
    public final View tv01;
    public final FrameLayout container;

    public ActivityWallpaperDetailsBinding(View root) {
        ivDetails = root.findViewById(R.id.iv_details);
        ivBack = root.findViewById(R.id.iv_back);
        ivSc = root.findViewById(R.id.iv_sc);
        tvDown = root.findViewById(R.id.tv_down);
        tv01 = root.findViewById(R.id.tv_01);
        container = root.findViewById(R.id.container);
    }

    /**
     * ivDetails and container get no listener; the shared one must tell ivBack, ivSc, tvDown and
     * tv01 apart by view. Calling it again replaces the earlier listener on all four.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        ivBack.setOnClickListener(listener);
        ivSc.setOnClickListener(listener);
        tvDown.setOnClickListener(listener);
        tv01.setOnClickListener(listener);
    }
}
