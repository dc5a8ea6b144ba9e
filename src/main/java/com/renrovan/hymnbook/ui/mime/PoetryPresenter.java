/*
 * Presenter contract for loading the poetry of one category by its type keyword.
 */
package com.renrovan.hymnbook.ui.mime;

import com.viterbi.common.base.BasePresenter;

public interface PoetryPresenter extends BasePresenter {
    void loadPoetryByType(String type);
}
