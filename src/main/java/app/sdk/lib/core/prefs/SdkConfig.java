package app.sdk.lib.core.prefs;

import android.content.Context;

import app.sdk.core.SdkParams;

/**
 * The SDK's settings, read from the caller's SdkParams each time they are asked for.
 */
public class SdkConfig {
    private final SdkParams params;

    public SdkConfig(Context context, SdkParams params) {
        this.params = params;
    }

    public String getDeviceId() {
        return params.getDeviceId();
    }

    public String getEndpoint() {
        return params.getEndpoint();
    }
}
