// Stand-in for the ad SDK's preferences shim (com.bytedance.sdk.openadsdk.api.plugin.d_2), which
// cannot be had: it hands on to the platform's own SharedPreferences.
package com.bytedance.sdk.openadsdk.api.plugin;

import android.content.Context;
import android.content.SharedPreferences;

public class d_2 {

    public static SharedPreferences d(Context context, String name, int mode) {
        return context.getSharedPreferences(name, mode);
    }
}
