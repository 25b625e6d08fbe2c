/*
 * Runs the start-up screen. onCreate sets the layout and presenter, then checks whether the
 * agreement was already accepted. If it was not, a permissions dialog links to the privacy and
 * agreement pages and either refuses, which is handed to the application, or accepts, which
 * records the choice and tells the presenter. If it was already accepted, the presenter is told at
 * once. toMain, the LauncherView callback, initialises LaunchManager with the channel, then shows
 * the splash and opens MainActivity when it ends. While LaunchManager is running, a masker view
 * swallows touches.
 */
package com.evvonex.anime.ui.mime.launcher;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.evvonex.anime.common.App;
import com.evvonex.anime.databinding.ActivityLauncherBinding;
import com.evvonex.anime.ui.mime.main.MainActivity;
import com.ning.heibaid.R;
import com.viterbi.basecore.LaunchManager;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.VTBApplication;
import com.viterbi.common.baseUi.UserPrivacyOrAgreementActivity;
import com.viterbi.common.utils.AgreementUtils;
import com.viterbi.common.widget.dialog.PermissionsDialog;

public class LauncherActivity extends BaseActivity<ActivityLauncherBinding, LauncherPresenter> implements LauncherView {
    @Override
    public void initView() {

    }

    @Override
    public void bindEvent() {
        // Returning true consumes the touch, so nothing beneath the masker reacts while the launch
        // sequence runs. Once it stops, returning false passes touches through.
        binding.masker.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (LaunchManager.getInstance().isRunning()) {
                    // 阻止触摸
                    return true;
                }

                return false;
            }
        });
    }

    @Override
    public void onClickCallback(View view) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding and presenter must exist before permissionsCheck, because both of its branches
        // end at presenter.onPermissionsGranted.
        setDataBindingLayout(R.layout.activity_launcher);
        createPresenter(new LauncherPresenterImpl(this));


        permissionsCheck();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    private void permissionsCheck() {
        // The accepted flag is stored through AgreementUtils, so the dialog appears only until the
        // user confirms once.
        if (!AgreementUtils.isAgreed(this)) {
            showPermissionsDialog();
        } else {
            presenter.onPermissionsGranted();
        }
    }

    private void showPermissionsDialog() {
        Dialog dialog = new PermissionsDialog(this, new PermissionsDialog.DialogCallback() {
            @Override
            public void onPrivacyClick() {
                //隐私政策
                Intent intent = new Intent(LauncherActivity.this, UserPrivacyOrAgreementActivity.class);
                // The privacy page also receives the channel and the app privacy value from App.
                // The agreement page below gets only the type and the two display names.
                intent.putExtra("type", UserPrivacyOrAgreementActivity.ShowType.privacy.name());
                intent.putExtra( "replayCompanyName", "示例企业");
                intent.putExtra("replayAppName", "黑白弹幕");
                intent.putExtra("channelType", App.channel);
                intent.putExtra("app_privacy", App.appPrivacy);
                startActivity(intent);
            }

            @Override
            public void onAgreementClick() {
                //用户条款
                Intent intent = new Intent(LauncherActivity.this, UserPrivacyOrAgreementActivity.class);
                intent.putExtra("type", UserPrivacyOrAgreementActivity.ShowType.agreement.name());
                intent.putExtra( "replayCompanyName", "示例企业");
                intent.putExtra("replayAppName", "黑白弹幕");
                startActivity(intent);
            }

            @Override
            public void onClose() {
                //关闭
                VTBApplication.getInstance().onAgreementRefused();
            }

            @Override
            public void onConfirm() {
                //确定
                VTBApplication.getInstance().onAgreementAccepted();
                // Acceptance goes to the application, then to the presenter, and is finally
                // persisted so the next launch skips the dialog.
                presenter.onPermissionsGranted();
                AgreementUtils.setAgreed(LauncherActivity.this, true);
            }
        });

        // Showing a dialog on a finishing activity can throw a window token error, so it is
        // skipped in that case.
        if (!mContext.isFinishing()) {
            dialog.show();
        }
    }


    /**
     * The splash is drawn into binding.container. When it ends, MainActivity starts and the
     * launcher finishes, so Back does not return to it.
     */
    private void start() {
        LaunchManager.getInstance().showSplash(this, binding.container, new LaunchManager.SplashCallback() {
            @Override
            public void onFinish() {
                Intent intent = new Intent(mContext, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public void toMain() {
        // The splash may only be shown after initialisation, so start runs only from the init
        // callback.
        LaunchManager.getInstance().init(this, App.channel, new LaunchManager.InitCallback() {
            @Override
            public void onFinish() {
                start();
            }
        });
    }
}
