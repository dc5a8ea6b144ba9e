/*
 * Launch screen that holds startup until the user has agreed to the privacy terms. onCreate binds
 * the layout and creates the presenter, then either shows the consent dialog or calls
 * presenter.proceed() at once. toMain, the LauncherView callback, asks CoreManager to prepare with
 * App.channel and only then runs start(). start() shows the splash in binding.container, opens
 * MainActivity and finishes this activity. While CoreManager reports it is showing, touches on the
 * masker view are consumed.
 */
package com.renrovan.hymnbook.ui.mime.launcher;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.jdjds.sswd.R;
import com.viterbi.basecore.CoreManager;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.VTBApplication;
import com.viterbi.common.baseUi.UserPrivacyOrAgreementActivity;
import com.viterbi.common.utils.SharedPreferencesUtil;
import com.viterbi.common.widget.dialog.PermissionsDialog;
import com.renrovan.hymnbook.common.App;
import com.renrovan.hymnbook.databinding.ActivityLauncherBinding;
import com.renrovan.hymnbook.ui.mime.main.MainActivity;

public class LauncherActivity extends BaseActivity<ActivityLauncherBinding, LauncherPresenter> implements LauncherView {


    @Override
    public void initView() {

    }

    @Override
    public void bindEvent() {
        // Returning true consumes the event, so views under the masker get no touches. Returning
        // false lets the touch pass through as usual.
        binding.masker.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Swallow touches while the core manager reports it is showing
                if (CoreManager.getInstance().isShowing()){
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
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setDataBindingLayout(R.layout.activity_launcher);

        // The presenter must exist before permissionsCheck, because every path out of it ends in
        // presenter.proceed().
        createPresenter(new LauncherPresenterImpl(this));
        permissionsCheck();
    }

    @Override
    public void toMain() {
        // start() runs only from this callback, so the splash appears only after CoreManager has
        // finished preparing.
        CoreManager.getInstance().prepare(this, App.channel,  () -> {
            start();
        });

    }

    private void permissionsCheck() {
        // The saved consent flag picks the path: if it was never set, the dialog is shown;
        // otherwise startup proceeds directly.
        if (!SharedPreferencesUtil.getArgeePrivacy(LauncherActivity.this)) {
            showPermissionsDialog();
        } else {
            presenter.proceed();
        }
    }

    private void showPermissionsDialog() {
        Dialog dialog = new PermissionsDialog(LauncherActivity.this, new PermissionsDialog.Callback() {
            @Override
            public void onNo() {
                // Declining exits the app, so startup never continues without consent.
                VTBApplication.getInstance().exit();
            }

            @Override
            public void onYinsi() {
                //隐私政策
                Intent intent = new Intent(LauncherActivity.this, UserPrivacyOrAgreementActivity.class);
                intent.putExtra("type", UserPrivacyOrAgreementActivity.PRIVACY.privacy.name());//用户隐私政策
                intent.putExtra("replayCompanyName", "示例工作室");
                intent.putExtra("replayAppName", "古文典籍");
                intent.putExtra("channelType", App.channel);
                intent.putExtra("app_privacy", App.privacyUrl);
                startActivity(intent);
            }

            @Override
            public void onYes() {
                //这里表示第一次打开该应用 则需要初始化所有的第三方SDK
                VTBApplication.getInstance().initThirdSdk();
                // The third-party SDKs are initialised before proceeding, because the later steps
                // may depend on them.
                presenter.proceed();

                // Saving the flag is what keeps the dialog from showing on later launches.
                SharedPreferencesUtil.setArgeePrivacy(LauncherActivity.this, true);
            }

            @Override
            public void onXieyi() {
                Intent intent = new Intent(LauncherActivity.this, UserPrivacyOrAgreementActivity.class);
                intent.putExtra("type", UserPrivacyOrAgreementActivity.PRIVACY.agreement.name());
                intent.putExtra("replayCompanyName", "示例工作室");
                intent.putExtra("replayAppName", "古文典籍");
                intent.putExtra("app_terms", App.termsUrl);
                startActivity(intent);
            }
        });
        // The dialog is shown only while the host activity is not finishing.
        if (!mContext.isFinishing())
            dialog.show();
    }

    private void start() {
        CoreManager.getInstance().showSplash(this, binding.container, () -> {
            Intent intent = new Intent(mContext, MainActivity.class);
            startActivity(intent);
            // Finishing removes the launcher from the back stack, so Back from the main screen
            // does not return here.
            finish();
        });
    }
}
