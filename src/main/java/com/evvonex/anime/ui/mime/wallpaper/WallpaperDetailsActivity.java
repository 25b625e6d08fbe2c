/*
 * Full-screen view of one wallpaper passed in as a serializable extra, with actions to favourite
 * it, save it to storage, or set it as the home-screen wallpaper. The image travels two paths:
 * Glide loads the URL into the view, while the presenter fetches the same URL as a stream that
 * getBitmapSuccess decodes into the bitmap field. Save and set both read that field, so until a
 * stream has been decoded they show a download-failed toast. The favourite flag is synced from the
 * stored row at start and written back on each toggle.
 */
package com.evvonex.anime.ui.mime.wallpaper;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.evvonex.anime.dao.DatabaseManager;
import com.evvonex.anime.databinding.ActivityWallpaperDetailsBinding;
import com.evvonex.anime.entitys.WallpaperEntity;
import com.evvonex.anime.utils.VTBStringUtils;
import com.ning.heibaid.R;
import com.viterbi.basecore.CoreManager;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.util.ImageUtil;
import com.viterbi.common.util.PermissionUtil;
import com.viterbi.common.util.ToastUtil;
import com.viterbi.common.widget.dialog.ConfirmDialog;
import com.viterbi.common.widget.dialog.DialogUtil;

import java.io.IOException;
import java.io.InputStream;

public class WallpaperDetailsActivity extends BaseActivity<ActivityWallpaperDetailsBinding, WallpaperPresenter> implements WallpaperBitmapView {

    /**
     * Entity from the extra; initView replaces its favourite flag with the one from the stored
     * row.
     */
    private WallpaperEntity mWallpaper;
    /**
     * Decoded image used by save and set; null until getBitmapSuccess receives a stream that
     * decodes.
     */
    private Bitmap bitmap;

    /**
     * The entity travels as a serializable extra under the key "wallpaper", which initView reads
     * back.
     */
    public static void start(Context mContext, WallpaperEntity mWallpaper) {
        Intent intent = new Intent(mContext, WallpaperDetailsActivity.class);
        intent.putExtra("wallpaper",mWallpaper);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setDataBindingLayout(R.layout.activity_wallpaper_details);
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            //壁纸收藏
            case R.id.iv_sc:
                // Flips the flag, persists the whole entity, then updates the icon, so the
                // collection screen's next resume query sees the change.
                mWallpaper.setSc(!mWallpaper.isSc());
                DatabaseManager.getInstance(mContext).getWallpaperDao().update(mWallpaper);
                binding.ivSc.setImageResource(mWallpaper.isSc() ? R.mipmap.ic_sc : R.mipmap.ic_sc_un);
                break;
            //下载壁纸
            case R.id.tv_down:
                // Storage permission is requested first. If the user refuses, nothing else
                // happens.
                PermissionUtil.requestPermissions(this, true, true, "", "当前功能需要使用存储权限,点击确定获取", true, VTBStringUtils.getPersmissionsPrompt(mContext), new PermissionUtil.PermissionCallback() {
                    @Override
                    public void onResult(boolean agree) {
                        if (agree) {
                            if (bitmap != null) {

                                CoreManager.getInstance().runAction(WallpaperDetailsActivity.this, new CoreManager.ActionCallback() {

                                    @Override
                                    public void onAction() {
                                        // saveFileName keeps the name from the first successful
                                        // save, so later taps skip saving and just report success.
                                        // If saveBitmap returns null or an empty name, the field
                                        // stays empty and the next tap tries again.
                                        if (TextUtils.isEmpty(saveFileName)){
                                            saveFileName = ImageUtil.saveBitmap(mContext,bitmap, "dearxy", System.currentTimeMillis() + ".jpg", true);
                                        }
                                        ToastUtil.show(StringUtils.isEmpty(saveFileName) ? "图片保存失败" : "图片保存成功");
                                    }
                                });

                            } else {
                                ToastUtil.show("图片下载失败,请重新打开");
                            }
                        }
                    }
                }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

                break;
            //设为主屏幕
            case R.id.tv_01:
                // The wallpaper is set only after the user confirms this dialog and then grants
                // storage permission.
                DialogUtil.showConfirmDialog(mContext, "", "点击确定将图片设置为主屏幕壁纸", new ConfirmDialog.OnDialogClickListener() {
                    @Override
                    public void confirm() {
                        PermissionUtil.requestPermissions(mContext, true, true, "", "当前功能需要使用存储权限,点击确定获取", true, VTBStringUtils.getPersmissionsPrompt(mContext), new PermissionUtil.PermissionCallback() {
                            @Override
                            public void onResult(boolean agree) {
                                if (agree) {
                                    if (bitmap != null) {

                                        // isSet stays false if setBitmap throws IOException, which
                                        // picks the failure toast.
                                        boolean isSet = false;
                                        try {
                                            WallpaperManager wallpaperManager = (WallpaperManager) mContext.getSystemService(Context.WALLPAPER_SERVICE);
                                            // 将Bitmap设置为壁纸
                                            wallpaperManager.setBitmap(bitmap);
                                            isSet = true;
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }

                                        ToastUtil.show(isSet ? "图片设置成功" : "图片设置失败");

                                    } else {
                                        ToastUtil.show("图片下载失败,请重新打开");
                                    }
                                }
                            }
                        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }

                    @Override
                    public void cancel() {

                    }
                });
                break;
        }
    }

    @Override
    public void initView() {
        mWallpaper = (WallpaperEntity) getIntent().getSerializableExtra("wallpaper");
        // The stored row for this id must exist, since its flag replaces the one carried in the
        // extra.
        WallpaperEntity storedWallpaper = DatabaseManager.getInstance(mContext).getWallpaperDao().query(mWallpaper.get_id());
        mWallpaper.setSc(storedWallpaper.isSc());

        // Avatar wallpapers keep the layout's scale type; every other kind is cropped to fill the
        // view.
        if (!mWallpaper.getKind().equals("头像壁纸")) {
            binding.ivDetails.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        Glide.with(mContext).load(mWallpaper.getUrl()).into(binding.ivDetails);

        // The presenter is created here and immediately asked for the stream; its result comes
        // back through getBitmapSuccess.
        createPresenter(new WallpaperBitmapPresenter(this));
        presenter.getBitmap(mWallpaper.getUrl());

        binding.ivSc.setImageResource(mWallpaper.isSc() ? R.mipmap.ic_sc : R.mipmap.ic_sc_un);
        CoreManager.getInstance().bindContainer(this,binding.container);
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void getBitmapSuccess(InputStream inputStream) {
        // A null stream leaves bitmap null, so later save or set taps report the failure.
        // BitmapFactory also returns null for data it cannot decode, with the same effect.
        if (inputStream != null) {
            bitmap = BitmapFactory.decodeStream(inputStream);
        } else {
            ToastUtil.show("图片下载失败,请重新打开");
        }
    }

    /**
     * Name returned by the first successful save; see the download branch.
     */
    private String saveFileName;

    @Override
    public void hideLoading() {

        hideLoadingDialog();
    }
}
