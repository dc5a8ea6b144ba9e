/*
 * View callback for the launch screen, used to move on toward the main screen.
 */
package com.renrovan.hymnbook.ui.mime.launcher;

import com.viterbi.common.base.BaseView;

public interface LauncherView extends BaseView {
    void toMain();
}
