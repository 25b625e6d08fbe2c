/*
 * Lists board templates by name and cover image. convert sets the template name, loads the cover
 * through Glide straight from getTemplateResId(), and badges the first two positions the same way
 * the painting wallpaper list does.
 */
package com.evvonex.anime.ui.adapter;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ning.heibaid.R;
import com.viterbi.board.model.TemplateModel;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.MyRecylerViewHolder;

import java.util.List;

public class TemplateAdapter extends BaseRecylerAdapter<TemplateModel> {

    private Context context;

    public TemplateAdapter(Context context, List<TemplateModel> datas, int layoutId) {
        super(context, datas, layoutId);
        this.context = context;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        holder.setText(R.id.tv_name, mDatas.get(position).getTemplateName());

        RequestOptions options = new RequestOptions().centerCrop()
                .placeholder(R.drawable.ic_base_error)
                .error(R.drawable.ic_base_error)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // The value from getTemplateResId() goes directly to Glide.with(context) rather than
        // through the holder helper. It loads into iv_cover with center-crop, the error drawable
        // as placeholder and fallback, high priority and full disk caching.
        Glide.with(context).load(mDatas.get(position).getTemplateResId()).apply(options).into(holder.getImageView(R.id.iv_cover));

        // Row 0 shows ic_05 and row 1 shows ic_06. Every other row sets the tag to GONE so a
        // recycled view drops its badge.
        if (position == 0) {
            holder.getImageView(R.id.iv_tag).setVisibility(View.VISIBLE);
            holder.setImageResource(R.id.iv_tag, R.mipmap.ic_05);
        } else if (position == 1) {
            holder.getImageView(R.id.iv_tag).setVisibility(View.VISIBLE);
            holder.setImageResource(R.id.iv_tag, R.mipmap.ic_06);
        } else {
            holder.getImageView(R.id.iv_tag).setVisibility(View.GONE);
        }
    }

}
