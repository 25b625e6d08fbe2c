/*
 * Binds wallpaper entities to a caller-given layout. Each entity's URL goes into iv_img through
 * the holder's image helper with center-crop, the error drawable as placeholder and fallback, high
 * priority and full disk caching. It keeps no click handling or per-position state.
 */
package com.evvonex.anime.ui.adapter;

import android.content.Context;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.evvonex.anime.entitys.WallpaperEntity;
import com.ning.heibaid.R;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.MyRecylerViewHolder;

import java.util.List;

public class WallpaperAdapter extends BaseRecylerAdapter<WallpaperEntity> {

    private Context context;

    public WallpaperAdapter(Context context, List<WallpaperEntity> datas, int layoutId) {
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
        // position indexes mDatas directly, so any change to the list needs a matching notify call
        // before the next bind.
        holder.setImageByUrlHasTag(context, R.id.iv_img, mDatas.get(position).getUrl(), options);
    }

}
