/*
 * Finds the collection layout's single RecyclerView once by id under the given root; it sets no
 * adapter or listener.
 */
package com.evvonex.anime.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ning.heibaid.R;

/**
 * Views of activity_wallpaper_collection.xml, bound by hand as a view-binding build would generate them.
 */
public class ActivityWallpaperCollectionBinding {
    public final RecyclerView recycler;

    public ActivityWallpaperCollectionBinding(View root) {
        recycler = root.findViewById(R.id.recycler);
    }
}
