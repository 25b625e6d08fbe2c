/*
 * Finds the recommend layout's large image, name text, list and three tappable views once by id
 * under the given root.
 */
package com.evvonex.anime.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ning.heibaid.R;

/**
 * Views of activity_wallpaper_recommend.xml, bound by hand as a view-binding build would generate them.
 */
public class ActivityWallpaperRecommendBinding {
    public final ImageView ivDetails;
    public final View iv01;
    public final ImageView ivSc;
    public final View ivDown;
    public final TextView tvName;
    public final RecyclerView recycler;

    public ActivityWallpaperRecommendBinding(View root) {
        ivDetails = root.findViewById(R.id.iv_details);
        iv01 = root.findViewById(R.id.iv_01);
        ivSc = root.findViewById(R.id.iv_sc);
        ivDown = root.findViewById(R.id.iv_down);
        tvName = root.findViewById(R.id.tv_name);
        recycler = root.findViewById(R.id.recycler);
    }

    /**
     * Gives ivSc, ivDown and iv01 one shared listener, which must branch on the clicked view;
     * ivDetails, tvName and recycler get none. Calling it again replaces the earlier listener on
     * all three.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        ivSc.setOnClickListener(listener);
        ivDown.setOnClickListener(listener);
        iv01.setOnClickListener(listener);
    }
}
