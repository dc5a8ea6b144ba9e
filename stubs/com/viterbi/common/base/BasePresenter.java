package com.viterbi.common.base;

/** Stand-in for the maker's base library (not to be had): marks a screen's presenter. */
public interface BasePresenter {
}
