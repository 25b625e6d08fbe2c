/*
 * Finds the second tab's tv01, list and container once by id under the given root, with the same
 * shape as the third tab's binding.
 */
package com.evvonex.anime.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ning.heibaid.R;

/**
 * Views of fra_main_two.xml, bound by hand as a view-binding build would generate them.
 */
public class FraMainTwoBinding {
    public final View tv01;
    public final RecyclerView recycler;
    public final FrameLayout container;

    public FraMainTwoBinding(View root) {
        tv01 = root.findViewById(R.id.tv_01);
        recycler = root.findViewById(R.id.recycler);
        container = root.findViewById(R.id.container);
    }

    /**
     * Only tv01 is wired; the recycler and container stay without listeners.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        tv01.setOnClickListener(listener);
    }
}
