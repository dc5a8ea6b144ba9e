package com.viterbi.basecore;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

/**
 * Stand-in for the maker's ad manager (an ad service, not rebuilt): it shows no ads; prepare and
 * the splash call back at once, and the personalisation switch is stored on the device.
 */
public class CoreManager {
    private static final CoreManager INSTANCE = new CoreManager();
    private static final String PREFS = "core_manager";

    public static CoreManager getInstance() {
        return INSTANCE;
    }

    public void prepare(Activity activity, String channel, Runnable callback) {
        callback.run();
    }

    public void showSplash(Activity activity, ViewGroup container, Runnable callback) {
        callback.run();
    }

    public void showInHomeContainer(Activity activity, ViewGroup container) {
    }

    public void showInTabContainer(Activity activity, ViewGroup container) {
    }

    public void attach(Activity activity) {
    }

    public void onPageResume(Activity activity, PageType pageType) {
    }

    public boolean isShowing() {
        return false;
    }

    public boolean isGxhEnabled(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean("gxh", true);
    }

    public void setGxhEnabled(Context context, boolean enabled) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean("gxh", enabled).apply();
    }
}
