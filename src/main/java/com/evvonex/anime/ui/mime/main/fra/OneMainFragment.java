/*
 * Home page that shows cached wallpapers of one type as a three-item banner and a three-column
 * grid. initView builds the grid and the presenter, then checks the local database. With no rows
 * of that type it asks the presenter to fetch them, and getWallpaperSuccess stores the result and
 * calls showImg; otherwise showImg runs at once from the cache. showImg reads only the database,
 * so the network path and the cached path fill the screen the same way. Item and banner clicks
 * open the detail and recommendation screens with the tapped entity.
 */
package com.evvonex.anime.ui.mime.main.fra;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.SizeUtils;
import com.evvonex.anime.dao.DatabaseManager;
import com.evvonex.anime.databinding.FraMainOneBinding;
import com.evvonex.anime.entitys.WallpaperBannerEntity;
import com.evvonex.anime.entitys.WallpaperEntity;
import com.evvonex.anime.ui.adapter.ImageBannerAdapter;
import com.evvonex.anime.ui.adapter.WallpaperAdapter;
import com.evvonex.anime.ui.mime.main.MainTwoPresenter;
import com.evvonex.anime.ui.mime.main.MainTwoView;
import com.evvonex.anime.ui.mime.main.TwoMainPresenterImpl;
import com.evvonex.anime.ui.mime.wallpaper.WallpaperDetailsActivity;
import com.evvonex.anime.ui.mime.wallpaper.WallpaperMoreActivity;
import com.evvonex.anime.ui.mime.wallpaper.WallpaperRecommendActivity;
import com.ning.heibaid.R;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.widget.view.GridSpacesItemDecoration;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 主页
 */
public class OneMainFragment extends BaseFragment<FraMainOneBinding, MainTwoPresenter> implements MainTwoView {

    /**
     * Created in initView. bindEvent attaches its click listener to it, so bindEvent must run
     * after initView.
     */
    private WallpaperAdapter adapter;
    private List<WallpaperEntity> listAda;

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_one;
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(v -> {
            onClickCallback(v);
        });

        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickListener<WallpaperEntity>() {
            @Override
            public void onItemClick(View view, int position, WallpaperEntity itemData) {
                WallpaperDetailsActivity.start(mContext, itemData);
            }
        });
    }

    @Override
    public void initView() {
        listAda = new ArrayList<>();
        adapter = new WallpaperAdapter(mContext, listAda, R.layout.item_wallpaper);
        binding.recycler.setLayoutManager(new GridLayoutManager(mContext, 3));
        // The decoration gets the same span count, 3, as the GridLayoutManager, so the 10dp
        // spacing lines up with the columns.
        binding.recycler
                .addItemDecoration(new GridSpacesItemDecoration(3, SizeUtils.dp2px(10f), false));
        binding.recycler.setAdapter(adapter);

        // The presenter gets this fragment as its view, so its results come back through the
        // MainTwoView methods below. It must exist before presenter.getWallpaper is called a few
        // lines down.
        createPresenter(new TwoMainPresenterImpl(this));

        // Load from the network only when nothing is cached locally
        long count = DatabaseManager.getInstance(mContext).getWallpaperDao().countByType("最新静态壁纸");
        // A count of zero or less means nothing of this type is cached yet, so the fetch is
        // started. Any positive count skips the network, even when it is below the three rows that
        // showImg reads by index.
        if (count <= 0L) {
            presenter.getWallpaper();
        } else {
            showImg();
        }

        com.viterbi.basecore.CoreManager.getInstance().showInHomeContainer(getActivity(),binding.container5);
    }

    @Override
    public void onResume() {
        super.onResume();
        com.viterbi.basecore.CoreManager.getInstance().onPageResume(getActivity(), com.viterbi.basecore.PageType.HOME);
    }

    @Override
    public void onClickCallback(View view) {
        if (view.getId() == R.id.tv_01) {
            skipAct(WallpaperMoreActivity.class);

        }
    }

    private ActivityResultLauncher launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            if (result.getResultCode() == Activity.RESULT_OK) {
                result.getData();
            }
        }
    });

    public static OneMainFragment newInstance() {
        return new OneMainFragment();
    }

    @Override
    public void queryJsonSuccess(String json, String key) {

    }

    @Override
    public void getWallpaperSuccess(List<WallpaperEntity> wallpaperEntities) {
        // A null result leaves the screen as it is. A non-null one is saved first so that showImg,
        // which reads only the database, can see it.
        if (wallpaperEntities != null) {
            DatabaseManager.getInstance(mContext).getWallpaperDao().insert(wallpaperEntities);
            showImg();
        }

    }

    /**
     * Builds the banner from the first three rows of a query for this type, then fills the grid
     * from a second query that passes 12 in place of 3. If fewer than three rows come back, get
     * throws and the catch prints the trace. In that case neither the banner nor the grid is
     * updated in that call.
     */
    private void showImg() {
        try {
            List<WallpaperEntity> listDao = DatabaseManager.getInstance(mContext).getWallpaperDao().queryByType("最新静态壁纸", 3);
            List<WallpaperBannerEntity> bannerList = new ArrayList<>();
            WallpaperBannerEntity wallpaperBannerEntity = new WallpaperBannerEntity();
            wallpaperBannerEntity.setWallpaper(listDao.get(0));
            wallpaperBannerEntity.setName("猜你喜欢");
            wallpaperBannerEntity.setName2("GUESS YOU LIKE IT");

            bannerList.add(wallpaperBannerEntity);
            WallpaperBannerEntity wallpaperBannerEntity2 = new WallpaperBannerEntity();
            wallpaperBannerEntity2.setWallpaper(listDao.get(1));
            wallpaperBannerEntity2.setName("今日推荐");
            wallpaperBannerEntity2.setName2("RECOMMENDATION");

            bannerList.add(wallpaperBannerEntity2);
            WallpaperBannerEntity wallpaperBannerEntity3 = new WallpaperBannerEntity();
            wallpaperBannerEntity3.setWallpaper(listDao.get(2));
            wallpaperBannerEntity3.setName("热门流行");
            wallpaperBannerEntity3.setName2("POPULAR TRENDS");

            bannerList.add(wallpaperBannerEntity3);


            binding.banner.addBannerLifecycleObserver(mContext).setAdapter(new ImageBannerAdapter(bannerList)).setIndicator(new CircleIndicator(mContext)).setIndicatorHeight(20)
                    .setBannerRound(20).setLoopTime(7500).setBannerGalleryEffect(100, 10).setIndicatorSelectedColor(Color.WHITE);
            // The listener captures bannerList, so position indexes the same three entries handed
            // to the banner adapter.
            binding.banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(Object data, int position) {
                    WallpaperRecommendActivity.start(mContext, bannerList.get(position));
                }
            });


            // The list is cleared before it is refilled, so a second showImg call replaces the
            // rows instead of appending to them.
            listAda.clear();
            listAda.addAll(DatabaseManager.getInstance(mContext).getWallpaperDao().queryByType("最新静态壁纸", 12));
            adapter.addAllAndClear(listAda);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getBitmapSuccess(InputStream inputStream) {

    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

}
