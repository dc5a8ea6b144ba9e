package com.viterbi.common.baseUi;

/** Stand-in for the maker's base library (not to be had): the about page. */
public class AboutActivity extends TextPageActivity {
    @Override
    protected CharSequence pageText() {
        return getApplicationInfo().loadLabel(getPackageManager());
    }
}
