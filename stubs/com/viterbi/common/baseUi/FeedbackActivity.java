package com.viterbi.common.baseUi;

/** Stand-in for the maker's base library (not to be had): the feedback page. */
public class FeedbackActivity extends TextPageActivity {
    @Override
    protected CharSequence pageText() {
        return "意见反馈";
    }
}
