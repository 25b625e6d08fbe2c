/*
 * Hosts the app's four main pages in a ViewPager2 and keeps a row of four radio buttons in step
 * with it. initView builds the fragments and the buttons in matching order, so index i of each
 * list stands for the same tab. Swiping is turned off, so pages change only when a button is
 * checked and its listener calls setCurrentItem. The page callback then marks the matching button
 * checked with its listener detached, which stops the two sides from calling each other in a loop.
 * The presenter callbacks from the view interface do nothing here, apart from hiding the loading
 * dialog.
 */
package com.evvonex.anime.ui.mime.main;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.evvonex.anime.databinding.ActivityMainBinding;
import com.evvonex.anime.entitys.WallpaperEntity;
import com.evvonex.anime.ui.mime.main.fra.MyMainFragment;
import com.evvonex.anime.ui.mime.main.fra.OneMainFragment;
import com.evvonex.anime.ui.mime.main.fra.ThreeMainFragment;
import com.evvonex.anime.ui.mime.main.fra.TwoMainFragment;
import com.ning.heibaid.R;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.baseUi.baseAdapter.MainPager2Adapter;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity<ActivityMainBinding, MainTwoPresenter> implements MainTwoView {

    private MyMainFragment myFra;

    private OneMainFragment oneFra;

    private ThreeMainFragment threeFra;

    private TwoMainFragment twoFra;

    /**
     * Tab buttons in page order. onPageSelected indexes this list by page position, so it must be
     * filled in the same order as mFragmentList.
     */
    List<RadioButton> radiobuttons = new ArrayList<>();
    List<Fragment> mFragmentList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_main);
    }

    @Override
    public void queryJsonSuccess(String json, String key) {

    }

    @Override
    public void getWallpaperSuccess(List<WallpaperEntity> wallpaperEntities) {

    }

    @Override
    public void getBitmapSuccess(InputStream inputStream) {

    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void networkstateChange(boolean isNetworkstate) {

    }

    @Override
    public void initView() {
        oneFra = OneMainFragment.newInstance();
        twoFra = TwoMainFragment.newInstance();
        threeFra = ThreeMainFragment.newInstance();
        myFra = MyMainFragment.newInstance();
        mFragmentList.add(oneFra);
        mFragmentList.add(twoFra);
        mFragmentList.add(threeFra);
        mFragmentList.add(myFra);
        radiobuttons.add(binding.rbOne);
        radiobuttons.add(binding.rbTwo);
        radiobuttons.add(binding.rbThree);
        radiobuttons.add(binding.rbMy);
        MainPager2Adapter mAdapter = new MainPager2Adapter(this, mFragmentList);
        // With four pages, a limit of 3 keeps every page but the current one inside the offscreen
        // range, so no fragment is torn down when switching tabs.
        binding.mainPage.setOffscreenPageLimit(3);
        binding.mainPage.setAdapter(mAdapter);
        binding.mainPage.setUserInputEnabled(false);
        binding.mainPage.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Sync the tab without re-triggering the page switch
                RadioButton checkRb = radiobuttons.get(position);
                checkRb.setOnCheckedChangeListener(null);
                checkRb.setChecked(true);
                checkRb.setOnCheckedChangeListener(onCheckedChangeListener);
            }
        });
        binding.rbOne.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.rbTwo.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.rbThree.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.rbMy.setOnCheckedChangeListener(onCheckedChangeListener);
        com.viterbi.basecore.CoreManager.getInstance().init(this);
    }
    /**
     * Assigned when the activity instance is built, before initView runs, so the buttons and the
     * page callback always receive a non-null listener. Calls with isChecked false, as when
     * another button takes over, are ignored. A checked button maps to its page index; for
     * example, rb_three selects page 2.
     */
    private final RadioButton.OnCheckedChangeListener onCheckedChangeListener = new RadioButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton radioButton, boolean isChecked) {
            if (isChecked) {
                int id = radioButton.getId();
                if (id == R.id.rb_one) {
                    binding.mainPage.setCurrentItem(0);
                } else if (id == R.id.rb_two) {
                    binding.mainPage.setCurrentItem(1);
                } else if (id == R.id.rb_three) {
                    binding.mainPage.setCurrentItem(2);
                } else if (id == R.id.rb_my) {
                    binding.mainPage.setCurrentItem(3);
                }
            }
        }
    };
    @Override
    public void bindEvent() {

    }
    @Override
    public void onClickCallback(View view) {

    }



}
