/*
 * Stores a device id in private shared preferences, which setDeviceId writes asynchronously
 * through apply. When the id is read, the value from the global SDK configuration is checked
 * first.
 */
package ILil.I1I.I1I.IL1Iii.prefs;

import app.sdk.core.SdkGlobals;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public final class DeviceIdStore {
    private SharedPreferences prefs;

    public DeviceIdStore(Context context) {
        this.prefs = context.getSharedPreferences("npth", Context.MODE_PRIVATE);
    }

    // Prefers the configured device id; falls back to the stored one.
    public String getDeviceId() {
        String deviceId = SdkGlobals.getConfig().getDeviceId();
        // An empty id or the literal "0" counts as unset. When nothing is stored, the fallback is
        // also "0".
        if (!TextUtils.isEmpty(deviceId) && !"0".equals(deviceId)) {
            return deviceId;
        }
        return this.prefs.getString("device_id", "0");
    }

    public void setDeviceId(String deviceId) {
        this.prefs.edit().putString("device_id", deviceId).apply();
    }
}
