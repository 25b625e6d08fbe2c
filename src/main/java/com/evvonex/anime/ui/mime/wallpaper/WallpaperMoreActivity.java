/*
 * Pager of wallpaper series for kind "最新静态壁纸", with one tab and one WallpaperFragment for each
 * series the database returns. initTabs creates the ViewPager2 adapter and the tab-styling
 * listener only on its first call. On every call it empties the adapter, adds a fragment per
 * series, and attaches a new TabLayoutMediator that gives every tab a custom TextView. The
 * selection listener restyles those TextViews, so it depends on the mediator having set them.
 */
package com.evvonex.anime.ui.mime.wallpaper;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evvonex.anime.dao.DatabaseManager;
import com.evvonex.anime.databinding.ActivityWallpaperMoreBinding;
import com.evvonex.anime.entitys.WallpaperEntity;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.ning.heibaid.R;
import com.viterbi.basecore.CoreManager;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.WrapperBaseActivity;
import com.viterbi.common.baseUi.baseAdapter.ViewPager2Adapter;

import java.util.ArrayList;
import java.util.List;

public class WallpaperMoreActivity extends WrapperBaseActivity<ActivityWallpaperMoreBinding, BasePresenter> {

    private ViewPager2Adapter v2Adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setDataBindingLayout(R.layout.activity_wallpaper_more);
    }

    @Override
    public void onClickCallback(View view) {

    }

    @Override
    public void initView() {
        initToolBar("更多壁纸");

        initTabs();

        CoreManager.getInstance().bindActivity(this);
    }

    @Override
    public void bindEvent() {

    }

    /**
     * Kept so a later initTabs call can detach the old mediator before attaching a new one.
     */
    private TabLayoutMediator mMediator;
    //更新Tabs
    private void initTabs() {

        // Guarded so the listener and adapter are set up only once, even if initTabs runs again.
        if (v2Adapter == null) {
            v2Adapter = new ViewPager2Adapter(this);
            // Keeps up to four pages on each side alive off screen, so their grids are not rebuilt
            // while swiping.
            binding.viewPager.setOffscreenPageLimit(4);
            // 选中的Tab显示白字和背景，未选中的恢复黑字
            binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(@NonNull TabLayout.Tab tab) {
                    // The cast relies on onConfigureTab having given each tab a TextView as its
                    // custom view.
                    TextView customView = (TextView) tab.getCustomView();
                    customView.setTextColor(getResources().getColor(R.color.colorWhiteFFF,null));
                    customView.setGravity(Gravity.CENTER);
                    customView.setBackgroundResource(R.drawable.shape_bg_16);
                    customView.setPadding(12, 4, 12, 4);
                }

                @Override
                public void onTabUnselected(@NonNull TabLayout.Tab tab) {
                    TextView customView = (TextView) tab.getCustomView();
                    customView.setTextColor(getResources().getColor(R.color.colorBlack333,null));
                    customView.setGravity(Gravity.CENTER);
                    customView.setBackground(null);
                }

                @Override
                public void onTabReselected(@NonNull TabLayout.Tab tab) {

                }
            });

            binding.viewPager.setAdapter(v2Adapter);
        }

        // Removes fragments from any earlier call so the pages are not appended twice.
        v2Adapter.clearAllFragment();

        List<WallpaperEntity> listAda = DatabaseManager.getInstance(mContext).getWallpaperDao().queryClassesByKind("最新静态壁纸");

        List<String> titles = new ArrayList<>();
        for (int i = 0; i < listAda.size(); i++) {

            String classes = listAda.get(i).getClasses();

            // The tab label drops "系列" while the fragment still gets the full name for its query;
            // for example "风景系列" shows as the tab "风景".
            titles.add(classes.replace("系列",""));

            WallpaperFragment fragment = WallpaperFragment.newInstance(listAda.get(i).getKind(),classes);
            v2Adapter.addFragment(fragment);
        }

        // Detaching first stops an older mediator from still driving the same tab layout and
        // pager.
        if (mMediator != null) {
            mMediator.detach();
        }

        // Tabs are configured by position, so titles must be in the same order as the fragments
        // added above.
        mMediator = new TabLayoutMediator(binding.tabLayout, binding.viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                String title = titles.get(position);
                TextView textView = new TextView(mContext);
                textView.setText(title);
                textView.setTextColor(getResources().getColor(R.color.colorBlack333,null));
                textView.setGravity(Gravity.CENTER);
                tab.setCustomView(textView);
            }

        });
        mMediator.attach();

        // Tells the pager its fragment list was rebuilt.
        v2Adapter.notifyDataSetChanged();
    }
}
