/*
 * Shows painting wallpaper thumbnails and sends taps on each item's edit icon back to the owner.
 * convert loads the item's image URL and puts badge images on the first two positions only. It
 * then wires iv_edit to the BaseItemClickListener given at construction, passing the view,
 * position and entity.
 */
package com.evvonex.anime.ui.adapter;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.evvonex.anime.entitys.PaintingWallpaperEntity;
import com.ning.heibaid.R;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.MyRecylerViewHolder;
import com.viterbi.common.baseUi.baseAdapter.BaseItemClickListener;

import java.util.List;

public class PaintingWallpaperAdapter extends BaseRecylerAdapter<PaintingWallpaperEntity> {

    private Context context;
    /**
     * Supplied by the owner and called with the tapped view, the bound position and that
     * position's item.
     */
    private BaseItemClickListener onClick;

    public PaintingWallpaperAdapter(Context context, List<PaintingWallpaperEntity> datas, int layoutId,
                                    BaseItemClickListener onClick) {
        super(context, datas, layoutId);
        this.context = context;
        this.onClick = onClick;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        RequestOptions options = new RequestOptions().centerCrop()
                .placeholder(R.drawable.ic_base_error)
                .error(R.drawable.ic_base_error)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        holder.setImageByUrlHasTag(context, R.id.iv_img, mDatas.get(position).getImgUrl(), options);

        // Position 0 gets ic_05, position 1 gets ic_06, and every later row hides the badge. The
        // GONE branch stops a reused view from keeping an old badge.
        if (position == 0) {
            holder.getImageView(R.id.iv_01).setVisibility(View.VISIBLE);
            holder.setImageResource(R.id.iv_01, R.mipmap.ic_05);
        } else if (position == 1) {
            holder.getImageView(R.id.iv_01).setVisibility(View.VISIBLE);
            holder.setImageResource(R.id.iv_01, R.mipmap.ic_06);
        } else {
            holder.getImageView(R.id.iv_01).setVisibility(View.GONE);
        }

        // A fresh listener replaces the one from this view's previous position on each bind. It
        // captures the position as of this bind, and that index is what baseOnClick receives.
        holder.getImageView(R.id.iv_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClick.baseOnClick(view, position, mDatas.get(position));
            }
        });
    }

}
