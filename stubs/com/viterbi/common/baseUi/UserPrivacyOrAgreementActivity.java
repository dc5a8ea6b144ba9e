package com.viterbi.common.baseUi;

import android.content.Intent;

/**
 * Stand-in for the maker's base library (not to be had): the privacy policy or user agreement page
 * named by the "type" extra, with the address it was given.
 */
public class UserPrivacyOrAgreementActivity extends TextPageActivity {

    public enum PRIVACY {privacy, agreement}

    @Override
    protected CharSequence pageText() {
        Intent intent = getIntent();
        boolean privacy = PRIVACY.privacy.name().equals(intent.getStringExtra("type"));
        return intent.getStringExtra("replayAppName") + (privacy ? " 隐私政策\n" : " 用户协议\n")
                + intent.getStringExtra("replayCompanyName") + "\n"
                + intent.getStringExtra(privacy ? "app_privacy" : "app_terms");
    }
}
