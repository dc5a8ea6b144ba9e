package app.sdk.core;

import org.json.JSONObject;

/**
 * Told of each crash report once it has been assembled and handed on for upload.
 */
public interface EventCallback {

    void onEvent(CrashType crashType, JSONObject report);
}
