/*
 * View contract that receives the poetry list a presenter loaded, for display.
 */
package com.renrovan.hymnbook.ui.mime;

import com.viterbi.common.base.BaseView;
import com.renrovan.hymnbook.entitys.PoetryEntity;

import java.util.List;

public interface PoetryView extends BaseView {
    void queryPoetry(List<PoetryEntity> poetryEntities);
}
