package com.viterbi.common.utils;

import android.content.Context;

/** Stand-in for the maker's base library (not to be had): the stored privacy consent. */
public class SharedPreferencesUtil {
    private static final String PREFS = "vtb_settings";

    public static boolean getArgeePrivacy(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean("agree_privacy", false);
    }

    public static void setArgeePrivacy(Context context, boolean agree) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean("agree_privacy", agree).apply();
    }
}
