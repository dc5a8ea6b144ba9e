package com.viterbi.basecore;

/** Stand-in for the maker's ad manager (an ad service, not rebuilt): the page being shown. */
public enum PageType {
    HOME, CATEGORY, MINE
}
