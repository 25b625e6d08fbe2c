/*
 * Shows, in a two-column grid, the wallpapers of kind "最新静态壁纸" whose favourite flag is set.
 * initView builds an empty list and adapter once. onResume refills them from the database on every
 * return, so favourites toggled on the details or recommend screens appear or vanish when the user
 * comes back here.
 */
package com.evvonex.anime.ui.mime.wallpaper;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.SizeUtils;
import com.evvonex.anime.dao.DatabaseManager;
import com.evvonex.anime.databinding.ActivityWallpaperCollectionBinding;
import com.evvonex.anime.entitys.WallpaperEntity;
import com.evvonex.anime.ui.adapter.WallpaperAdapter;
import com.ning.heibaid.R;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.WrapperBaseActivity;
import com.viterbi.common.widget.view.GridSpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class WallpaperCollectionActivity extends WrapperBaseActivity<ActivityWallpaperCollectionBinding, BasePresenter> {

    /**
     * Backing list shared with the adapter; onResume clears and refills it with the current
     * favourites.
     */
    private List<WallpaperEntity> listAda;
    private WallpaperAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setDataBindingLayout(R.layout.activity_wallpaper_collection);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Clearing first stops repeated resumes from stacking the same rows twice. The adapter
        // then replaces its contents with the fresh list.
        listAda.clear();
        listAda.addAll(DatabaseManager.getInstance(mContext).getWallpaperDao().queryByKindAndSc("最新静态壁纸",true));
        adapter.addAllAndClear(listAda);
    }

    @Override
    public void onClickCallback(View view) {

    }

    @Override
    public void initView() {
        initToolBar("壁纸收藏");

        listAda = new ArrayList<>();
        adapter = new WallpaperAdapter(mContext,listAda,R.layout.item_wallpaper_03);

        binding.recycler.setLayoutManager(new GridLayoutManager(mContext,2));
        binding.recycler.addItemDecoration(new GridSpacesItemDecoration(2, SizeUtils.dp2px(10),false));
        binding.recycler.setAdapter(adapter);
    }

    @Override
    public void bindEvent() {

    }
}
