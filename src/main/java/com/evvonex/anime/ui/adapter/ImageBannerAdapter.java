/*
 * Feeds wallpaper banner entries into a youth.banner carousel. onCreateHolder inflates one
 * banner_image_wallpaper page, and BannerViewHolder finds its image and two text views once.
 * onBindView then fills the texts from the entity's two names and loads the wallpaper URL through
 * Glide with rounded corners.
 */
package com.evvonex.anime.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.evvonex.anime.entitys.WallpaperBannerEntity;
import com.ning.heibaid.R;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class ImageBannerAdapter extends BannerAdapter<WallpaperBannerEntity, ImageBannerAdapter.BannerViewHolder> {

    public ImageBannerAdapter(List<WallpaperBannerEntity> mDatas) {
        super(mDatas);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the banner's RecyclerView attaches the page itself;
        // passing parent still lets the XML layout params apply.
        return new BannerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_image_wallpaper, parent, false));
    }

    @Override
    public void onBindView(BannerViewHolder holder, WallpaperBannerEntity data, int position, int size) {

        holder.tv_01.setText(data.getName());
        holder.tv_02.setText(data.getName2());

        RoundedCorners corner = new RoundedCorners(16); //设置圆角弧度
        RequestOptions options = new RequestOptions()
                .centerCrop().placeholder(R.drawable.ic_base_error)
                .error(R.drawable.ic_base_error)
                .priority(Priority.HIGH);
        // The load applies this one set of options: a 16 px corner transform, with both source and
        // transformed bitmaps kept in the disk cache.
        RequestOptions bitmapTransform = RequestOptions.bitmapTransform(corner).diskCacheStrategy(DiskCacheStrategy.ALL);

        // Glide.with(itemView) ties the request to the view, and into() cancels any earlier load
        // on this ImageView, so a recycled page never shows a stale wallpaper.
        Glide.with(holder.itemView)
                .load(data.getWallpaper().getUrl())
                .apply(bitmapTransform)
                .into(holder.imageView);
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;
        public TextView tv_01;
        public TextView tv_02;

        /**
         * Child views are looked up once per inflated page, so each bind only sets content.
         */
        public BannerViewHolder(@NonNull View view) {
            super(view);
            imageView = view.findViewById(R.id.image);
            tv_01 = view.findViewById(R.id.tv_01);
            tv_02 = view.findViewById(R.id.tv_02);
        }
    }
}
