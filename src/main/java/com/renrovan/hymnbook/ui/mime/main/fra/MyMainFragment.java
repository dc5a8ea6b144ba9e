/*
 * Builds the "mine" tab: a switch shows and stores the CoreManager Gxh flag, and a set of rows
 * opens the permission settings page, the about and feedback screens, or the shared
 * agreement/privacy screen. Layout clicks go through the binding to onClickCallback, which picks
 * the target by view id. Each resume reports PageType.MINE to CoreManager.
 */
package com.renrovan.hymnbook.ui.mime.main.fra;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import com.jdjds.sswd.R;
import com.viterbi.basecore.CoreManager;
import com.viterbi.basecore.PageType;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.baseUi.AboutActivity;
import com.viterbi.common.baseUi.FeedbackActivity;
import com.viterbi.common.baseUi.UserPrivacyOrAgreementActivity;
import com.viterbi.common.utils.JumpPermissionManagement;
import com.renrovan.hymnbook.common.App;
import com.renrovan.hymnbook.databinding.FraMainMyBinding;

public class MyMainFragment extends BaseFragment<FraMainMyBinding, BasePresenter> {

    public static MyMainFragment newInstance() {
        return new MyMainFragment();
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void initView() {
        // 读取开关状态
        boolean gxhEnabled = CoreManager.getInstance().isGxhEnabled(getActivity());
        // The checked state is set before the listener is attached, so loading the stored value
        // does not write it straight back through setGxhEnabled.
        binding.stGxh.setChecked(gxhEnabled);
        // 保存开关状态
        binding.stGxh.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Every toggle is stored at once, with no separate save step, so the next initView
                // reads back the value set here.
                CoreManager.getInstance().setGxhEnabled(getActivity(), isChecked);
            }
        });
        // The permission-settings row is hidden on this screen, although onClickCallback still
        // routes its id.
        binding.llYinsiSetting.setVisibility(View.GONE);
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_my;
    }

    @Override
    public void onClickCallback(View view) {
        // Ids are tested in an if/else chain; a view whose id matches none of the five rows does
        // nothing.
        int id = view.getId();
        if (id == R.id.ll_yinsi_setting) {
            new JumpPermissionManagement(getActivity()).jumpPermissionPage();
        } else if (id == R.id.ll_mine_about_us) {
            skipAct(AboutActivity.class);
        } else if (id == R.id.ll_mine_message) {
            skipAct(FeedbackActivity.class);
        } else if (id == R.id.ll_mine_tiaokuan) {
            Intent intent = new Intent(getContext(), UserPrivacyOrAgreementActivity.class);
            // The terms page is chosen by the enum constant's name, and that page also receives
            // App.termsUrl; the privacy branch sends channelType and App.privacyUrl instead.
            intent.putExtra("type", UserPrivacyOrAgreementActivity.PRIVACY.agreement.name());
            // Both document branches send the same company and app name extras; only the type and
            // the URL extras differ between them.
            intent.putExtra("replayCompanyName", "示例工作室");
            intent.putExtra("replayAppName", "古文典籍");
            intent.putExtra("app_terms", App.termsUrl);
            startActivity(intent);
        } else if (id == R.id.ll_mine_yinsi) {
            Intent intent = new Intent(getContext(), UserPrivacyOrAgreementActivity.class);
            intent.putExtra("type", UserPrivacyOrAgreementActivity.PRIVACY.privacy.name());
            intent.putExtra("replayCompanyName", "示例工作室");
            intent.putExtra("replayAppName", "古文典籍");

            intent.putExtra("channelType", App.channel);
            intent.putExtra("app_privacy", App.privacyUrl);
            startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after super.onResume, so the base fragment's resume work happens first; each main
        // tab reports its own PageType here, and this one reports MINE.
        CoreManager.getInstance().onPageResume(getActivity(), PageType.MINE);
    }

}
