package com.viterbi.common.base;

/** Stand-in for the maker's base library (not to be had): what a presenter calls on its screen. */
public interface BaseView {
    void hideLoading();
}
