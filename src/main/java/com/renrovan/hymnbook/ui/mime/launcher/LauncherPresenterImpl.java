/*
 * Launcher presenter: proceed moves the held view straight to the main screen.
 */
package com.renrovan.hymnbook.ui.mime.launcher;

public class LauncherPresenterImpl implements LauncherPresenter {
    private final LauncherView view;

    public LauncherPresenterImpl(LauncherView view) {
        this.view = view;
    }

    @Override
    public void proceed() {
        view.toMain();
    }
}
