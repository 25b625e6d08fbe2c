/*
 * One page of the wallpaper pager. It lists the wallpapers matching a kind and a series name in a
 * three-column grid, and a tap opens the details screen. newInstance stores both filters in the
 * arguments bundle, onSetLayoutId reads them into fields, and initView runs the database query
 * with them.
 */
package com.evvonex.anime.ui.mime.wallpaper;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.SizeUtils;
import com.evvonex.anime.dao.DatabaseManager;
import com.evvonex.anime.databinding.FraWallpaperBinding;
import com.evvonex.anime.entitys.WallpaperEntity;
import com.evvonex.anime.ui.adapter.WallpaperAdapter;
import com.ning.heibaid.R;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.widget.view.GridSpacesItemDecoration;

import java.util.List;

public class WallpaperFragment extends BaseFragment<FraWallpaperBinding, BasePresenter> {

    private WallpaperAdapter adapter;
    private List<WallpaperEntity> listAda;
    private String kind;
    private String classes;

    /**
     * title is stored under "classes" and used as the series filter for the query, not as display
     * text.
     */
    public static WallpaperFragment newInstance(String kind,String title){

        WallpaperFragment mFragment = new WallpaperFragment();
        Bundle bundle = new Bundle();
        bundle.putString("kind", kind);
        bundle.putString("classes", title);
        mFragment.setArguments(bundle);
        return mFragment;
    }

    @Override
    public int onSetLayoutId() {
        // Read from the bundle that newInstance filled. initView's query uses these fields, so
        // they must be set before it runs.
        kind = getArguments().getString("kind");
        classes = getArguments().getString("classes");
        return R.layout.fra_wallpaper;
    }

    @Override
    public void onClickCallback(View view) {

    }

    @Override
    public void initView() {
        // The query result list is handed straight to the adapter as its data.
        listAda = DatabaseManager.getInstance(mContext).getWallpaperDao().queryByKindAndClasses(kind,classes);
        adapter = new WallpaperAdapter(mContext,listAda,R.layout.item_wallpaper);

        binding.recycler.setLayoutManager(new GridLayoutManager(mContext,3));
        binding.recycler.addItemDecoration(new GridSpacesItemDecoration(3, SizeUtils.dp2px(10),false));
        binding.recycler.setAdapter(adapter);
    }

    @Override
    public void bindEvent() {
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickListener<WallpaperEntity>() {
            @Override
            public void onItemClick(View v, int position, WallpaperEntity item) {
                // Opens the details screen with the tapped entity, which that screen re-syncs from
                // the database.
                WallpaperDetailsActivity.start(mContext,item);
            }
        });
    }
}
