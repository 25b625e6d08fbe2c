/*
 * Finds the saved-drawings layout's list, button area and three text actions once by id, and lets
 * one listener take all three actions.
 */
package com.evvonex.anime.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ning.heibaid.R;

/**
 * Views of activity_painting_record.xml, bound by hand as a view-binding build would generate them.
 */
public class ActivityPaintingRecordBinding {
    public final RecyclerView recycler;
    public final View conButton;
    public final TextView tvEdit;
    public final TextView tvSe;
    public final TextView tvDelete;

    public ActivityPaintingRecordBinding(View root) {
        recycler = root.findViewById(R.id.recycler);
        conButton = root.findViewById(R.id.con_button);
        tvEdit = root.findViewById(R.id.tv_edit);
        tvSe = root.findViewById(R.id.tv_se);
        tvDelete = root.findViewById(R.id.tv_delete);
    }

    /**
     * One listener serves edit, delete and select, so it must branch on the clicked view; recycler
     * and conButton get none here.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        tvEdit.setOnClickListener(listener);
        tvDelete.setOnClickListener(listener);
        tvSe.setOnClickListener(listener);
    }
}
