/*
 * Finds the wallpaper list layout's single RecyclerView once by id; adapter and layout manager are
 * left to the caller.
 */
package com.evvonex.anime.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ning.heibaid.R;

/**
 * Views of fra_wallpaper.xml, bound by hand as a view-binding build would generate them.
 */
public class FraWallpaperBinding {
    public final RecyclerView recycler;

    public FraWallpaperBinding(View root) {
        recycler = root.findViewById(R.id.recycler);
    }
}
