/*
 * Shows one banner entry: its wallpaper image and name, a favourite toggle, a save button, and a
 * horizontal strip of up to ten wallpapers of kind "最新静态壁纸". As on the details screen, Glide shows
 * the image while the presenter fetches the same URL as a stream that getBitmapSuccess decodes
 * into the bitmap used for saving. Tapping the image or a strip item opens
 * WallpaperDetailsActivity. The favourite flag lives on the wrapped wallpaper entity and is synced
 * with the database.
 */
package com.evvonex.anime.ui.mime.wallpaper;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.evvonex.anime.dao.DatabaseManager;
import com.evvonex.anime.databinding.ActivityWallpaperRecommendBinding;
import com.evvonex.anime.entitys.WallpaperBannerEntity;
import com.evvonex.anime.entitys.WallpaperEntity;
import com.evvonex.anime.ui.adapter.WallpaperAdapter;
import com.evvonex.anime.utils.VTBStringUtils;
import com.ning.heibaid.R;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.WrapperBaseActivity;
import com.viterbi.common.util.ImageUtil;
import com.viterbi.common.util.PermissionUtil;
import com.viterbi.common.util.ToastUtil;
import com.viterbi.common.widget.view.ItemDecorationPading;

import java.io.InputStream;
import java.util.List;

public class WallpaperRecommendActivity extends WrapperBaseActivity<ActivityWallpaperRecommendBinding, WallpaperPresenter> implements WallpaperBitmapView {

    /**
     * Banner from the extra; its wrapped wallpaper entity supplies the URL, id and favourite flag
     * used by every action.
     */
    private WallpaperBannerEntity mWallpaper;
    private WallpaperAdapter adapter;
    private List<WallpaperEntity> listAda;
    /**
     * Null until the presenter's stream arrives and decodes; save checks it first.
     */
    private Bitmap bitmap;

    /**
     * The key "wallpaperBanner" must match the one initView reads back.
     */
    public static void start(Context mContext, WallpaperBannerEntity bannerEntity) {
        Intent intent = new Intent(mContext, WallpaperRecommendActivity.class);
        intent.putExtra("wallpaperBanner",bannerEntity);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setDataBindingLayout(R.layout.activity_wallpaper_recommend);
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()){
            //壁纸收藏
            case R.id.iv_sc:
                // Toggles the flag on the wrapped entity and persists it, so the details screen
                // and the collection list read the new value from the database.
                mWallpaper.getWallpaper().setSc(!mWallpaper.getWallpaper().isSc());
                DatabaseManager.getInstance(mContext).getWallpaperDao().update(mWallpaper.getWallpaper());
                binding.ivSc.setImageResource(mWallpaper.getWallpaper().isSc() ? R.mipmap.ic_sc : R.mipmap.ic_sc_un);
                break;
            //下载壁纸
            case R.id.iv_down:
                // Unlike on the details screen, the save runs directly inside the permission
                // callback.
                PermissionUtil.requestPermissions(this, true, true, "", "当前功能需要使用存储权限,点击确定获取", true, VTBStringUtils.getPersmissionsPrompt(mContext), new PermissionUtil.PermissionCallback() {
                    @Override
                    public void onResult(boolean agree) {
                        if (agree) {
                            if (bitmap != null) {
                                // Same caching as on the details screen: only the first successful
                                // save writes a file, and later taps just show success.
                                if (TextUtils.isEmpty(saveFileName)) {
                                    saveFileName = ImageUtil.saveBitmap(mContext, bitmap, "dearxy", System.currentTimeMillis() + ".jpg", true);
                                }
                                ToastUtil.show(StringUtils.isEmpty(saveFileName) ? "图片保存失败" : "图片保存成功");
                            } else {
                                ToastUtil.show("图片下载失败,请重新打开");
                            }
                        }
                    }
                }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            // Opens details for the banner's own wallpaper; that screen re-reads the favourite
            // flag from the database, so a toggle made here carries over.
            case R.id.iv_01:
                WallpaperDetailsActivity.start(mContext,mWallpaper.getWallpaper());
                break;
        }
    }

    @Override
    public void initView() {
        mWallpaper = (WallpaperBannerEntity) getIntent().getSerializableExtra("wallpaperBanner");
        // The favourite flag comes from the stored row, not from the extra, and the icon shows it.
        // The row for this id must exist.
        WallpaperEntity storedWallpaper = DatabaseManager.getInstance(mContext).getWallpaperDao().query(mWallpaper.getWallpaper().get_id());
        mWallpaper.getWallpaper().setSc(storedWallpaper.isSc());
        binding.ivSc.setImageResource(mWallpaper.getWallpaper().isSc() ? R.mipmap.ic_sc : R.mipmap.ic_sc_un);

        initToolBar("");

        setToolBarBg(null);

        binding.ivDetails.setScaleType(ImageView.ScaleType.CENTER_CROP);

        Glide.with(mContext).load(mWallpaper.getWallpaper().getUrl()).into(binding.ivDetails);

        binding.tvName.setText(mWallpaper.getName());

        // The limit of 10 caps the strip at ten items; the list goes straight to the adapter.
        listAda = DatabaseManager.getInstance(mContext).getWallpaperDao().queryByKindLimit("最新静态壁纸",10);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        // Horizontal, so the strip scrolls sideways under the main image.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.recycler.setLayoutManager(linearLayoutManager);
        binding.recycler.addItemDecoration(new ItemDecorationPading(10));

        adapter = new WallpaperAdapter(mContext,listAda,R.layout.item_wallpaper_02);
        binding.recycler.setAdapter(adapter);

        // The presenter is created after the views are ready and fetches the banner wallpaper's
        // URL; the stream returns through getBitmapSuccess.
        createPresenter(new WallpaperBitmapPresenter(this));
        presenter.getBitmap(mWallpaper.getWallpaper().getUrl());
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);

        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickListener<WallpaperEntity>() {
            @Override
            public void onItemClick(View v, int position, WallpaperEntity item) {
                WallpaperDetailsActivity.start(mContext,item);
            }
        });
    }

    @Override
    public void getBitmapSuccess(InputStream inputStream) {
        // A null stream only shows a toast and leaves bitmap null. An undecodable stream also
        // yields null, so a later save reports a download failure.
        if (inputStream != null) {
            bitmap = BitmapFactory.decodeStream(inputStream);
        } else {
            ToastUtil.show("图片下载失败,请重新打开");
        }
    }

    /**
     * Name from the first successful save; reused by later taps on the save button.
     */
    private String saveFileName;

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }
}
