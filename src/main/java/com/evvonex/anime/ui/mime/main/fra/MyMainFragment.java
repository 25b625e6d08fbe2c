/*
 * Settings page that mirrors a personalisation switch into CoreManager and turns row clicks into
 * navigation. Clicks from the layout's views reach onClickCallback through the listener set on the
 * binding in bindEvent. onClickCallback compares view ids and opens the collection, agreement,
 * privacy, about or feedback screen, or a privacy settings dialog.
 */
package com.evvonex.anime.ui.mime.main.fra;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import com.evvonex.anime.common.App;
import com.evvonex.anime.databinding.FraMainMyBinding;
import com.evvonex.anime.ui.mime.wallpaper.WallpaperCollectionActivity;
import com.ning.heibaid.R;
import com.viterbi.basecore.CoreManager;
import com.viterbi.basecore.PageType;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.baseUi.AboutActivity;
import com.viterbi.common.baseUi.FeedbackActivity;
import com.viterbi.common.baseUi.UserPrivacyOrAgreementActivity;
import com.viterbi.common.util.PrivacySettingDialog;

/**
 * @brief: 个人中心
 *
 */
public class MyMainFragment extends BaseFragment<FraMainMyBinding, BasePresenter> {


    public static MyMainFragment newInstance() {
        return new MyMainFragment();
    }
    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_my;
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(v -> {
            onClickCallback(v);
        });
    }

    @Override
    public void initView() {

        // The switch is set from the stored value first and only then given its listener, so
        // loading the state does not write it back through setPersonalizedOn.
        binding.stGxh.setChecked(CoreManager.getInstance().isPersonalizedOn(getActivity()));
        binding.stGxh.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                CoreManager.getInstance().setPersonalizedOn(getActivity(),isChecked);
            }
        });
        // While this row stays hidden, the ll_yinsi_setting branch in onClickCallback cannot be
        // reached from the screen.
        binding.llYinsiSetting.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports this page to CoreManager as PageType.MINE on every resume, including a return
        // from any screen opened below.
        CoreManager.getInstance().onPageResume(getActivity(), PageType.MINE);
    }

    @Override
    public void onClickCallback(View view) {
        if (view.getId() == R.id.ll_mine_sc) {
            skipAct(WallpaperCollectionActivity.class);
        } else if (view.getId() == R.id.ll_mine_tiaokuan) {
            Intent intent = new Intent(getContext(), UserPrivacyOrAgreementActivity.class);
            intent.putExtra("type", UserPrivacyOrAgreementActivity.Type.agreement.name());
            intent.putExtra("replayCompanyName", "示范工作室");
            intent.putExtra("replayAppName", "黑白弹幕");
            startActivity(intent);
        } else if (view.getId() == R.id.ll_mine_yinsi) {
            // The privacy request carries the same extras as the agreement one, plus the channel
            // and privacy values held in App. The type extra is the enum constant's name, not the
            // constant itself.
            Intent intent = new Intent(getContext(), UserPrivacyOrAgreementActivity.class);
            intent.putExtra("type", UserPrivacyOrAgreementActivity.Type.privacy.name());
            intent.putExtra("replayCompanyName", "示范工作室");
            intent.putExtra("replayAppName", "黑白弹幕");
            intent.putExtra("channelType", App.channel);
            intent.putExtra("app_privacy", App.appPrivacy);
            startActivity(intent);
        } else if (view.getId() == R.id.ll_mine_about_us) {
            skipAct(AboutActivity.class);
        } else if (view.getId() == R.id.ll_mine_message) {
            skipAct(FeedbackActivity.class);
        } else if (view.getId() == R.id.ll_yinsi_setting) {
            PrivacySettingDialog privacySettingDialog = new PrivacySettingDialog(getActivity());
            privacySettingDialog.show();
        }

    }
}
