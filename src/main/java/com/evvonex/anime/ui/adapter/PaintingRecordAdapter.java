/*
 * Lists saved painting records with an optional selection mode. convert loads each record's image
 * and, only in edit mode, shows a checked or unchecked mark from the record's own flag. setIsEdit
 * switches the mode and redraws every row. setSe toggles one record and keeps seCount in step, and
 * getSeCount/setSeCount let the caller read or overwrite the tally.
 */
package com.evvonex.anime.ui.adapter;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.evvonex.anime.entitys.PaintingRecordEntity;
import com.ning.heibaid.R;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.MyRecylerViewHolder;

import java.util.List;

public class PaintingRecordAdapter extends BaseRecylerAdapter<PaintingRecordEntity> {

    private Context context;
    private boolean isEdit;
    /**
     * Number of records currently flagged. Only setSe and setSeCount change it, and setIsEdit
     * leaves both it and the flags untouched.
     */
    private int seCount = 0;

    public PaintingRecordAdapter(Context context, List<PaintingRecordEntity> datas, int layoutId) {
        super(context, datas, layoutId);
        this.context = context;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        RequestOptions options = new RequestOptions().centerCrop()
                .placeholder(R.drawable.ic_base_error)
                .error(R.drawable.ic_base_error)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        holder.setImageByUrlHasTag(context, R.id.iv_img, mDatas.get(position).getPath(), options);

        // Visibility is set in both branches because a recycled holder may still show the mark
        // from an earlier bind.
        if (isEdit) {
            holder.getImageView(R.id.iv_se).setVisibility(View.VISIBLE);
            if (mDatas.get(position).isSe()) {
                holder.setImageResource(R.id.iv_se, R.mipmap.ic_se);
            } else {
                holder.setImageResource(R.id.iv_se, R.mipmap.ic_se_un);
            }
        } else {
            holder.getImageView(R.id.iv_se).setVisibility(View.GONE);
        }
    }

    public int getSeCount() {
        return seCount;
    }

    public void setSeCount(int seCount) {
        this.seCount = seCount;
    }

    public void setIsEdit(boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }

    public void setSe(int position) {
        // Outside edit mode a tap changes neither the flag nor the count.
        if(!isEdit) return;
        mDatas.get(position).setSe(!mDatas.get(position).isSe());
        notifyItemChanged(position);
        // The flag is read after toggling, so a record that just became selected adds one: with a
        // count of 2, selecting a third gives 3, and deselecting it gives 2 again.
        if(mDatas.get(position).isSe()) {
            seCount ++;
        } else {
            seCount --;

            // Keeps the tally at zero or above, for example if setSeCount(0) was called while
            // records were still flagged and one is then deselected.
            if(seCount < 0) {
                seCount = 0;
            }
        }

    }

}
