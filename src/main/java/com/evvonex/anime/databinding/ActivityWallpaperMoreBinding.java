/*
 * Finds a TabLayout and a ViewPager2 once by id under the given root; it sets no listener or
 * adapter, so any linking of tabs to pages is up to the caller.
 */
package com.evvonex.anime.databinding;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

import com.ning.heibaid.R;

/**
 * Views of activity_wallpaper_more.xml, bound by hand as a view-binding build would generate them.
 */
public class ActivityWallpaperMoreBinding {
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    public ActivityWallpaperMoreBinding(View root) {
        tabLayout = root.findViewById(R.id.tab_layout);
        viewPager = root.findViewById(R.id.view_pager);
    }
}
