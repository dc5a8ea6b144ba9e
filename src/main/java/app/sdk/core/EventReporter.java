/*
 * Turns JSON event objects into upload requests for the configured endpoint, and each call builds
 * the upload URL from the SdkGlobals config. buildPayload only saves the request to a pending file
 * and returns that file's path. sendDirect saves a direct copy and then uploads on the calling
 * thread. sendAsync uploads from a background task without saving anything. The singleton takes
 * its context from SdkGlobals, so it should first be obtained after SdkBootstrap has initialized
 * those globals.
 */
package app.sdk.core;

import app.sdk.lib.core.util.BackgroundExecutor;
import sdk.core.common.request.utils.FileUtils;
import app.sdk.lib.core.util.StoragePaths;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

public class EventReporter {
    @SuppressLint("StaticFieldLeak")
    private static volatile EventReporter instance;
    private volatile Context context;

    private EventReporter(@NonNull Context context) {
        this.context = context;
    }

    public static EventReporter getInstance() {
        // The null check is not synchronized, and the context captured is whatever SdkGlobals
        // holds at the first call; it is never refreshed afterwards.
        if (instance == null) {
            instance = new EventReporter(SdkGlobals.getContext());
        }
        return instance;
    }

    @Nullable
    public String buildPayload(JSONObject object) {
        // Null or empty objects return null, and so does any throwable from building the URL or
        // saving, so a null result does not tell which case happened.
        if (object != null && object.length() > 0) {
            try {
                String uploadUrl = UploadHelper.buildUploadUrl(SdkGlobals.getConfig().getEndpoint());
                return FileUtils.saveRequest(
                        StoragePaths.getRootPath(context),
                        StoragePaths.getPendingFileName(),
                        uploadUrl,
                        object,
                        UploadHelper.getPendingOption()
                );
            } catch (Throwable e) {
                return null;
            }
        }
        return null;
    }

    public void sendDirect(JSONObject object) {
        if (object != null && object.length() > 0) {
            try {
                String uploadUrl = UploadHelper.buildUploadUrl(SdkGlobals.getConfig().getEndpoint());
                String filePath = FileUtils.saveRequest(
                        StoragePaths.getRootPath(context),
                        StoragePaths.getDirectFileName(),
                        uploadUrl,
                        object,
                        UploadHelper.getDirectOption()
                );
                // The marker key is put on the caller's own object, so the caller sees the added
                // key after this method returns.
                object.put("upload_scene", "direct");
                // The saved file is deleted only when the upload reports success; on failure it
                // stays on disk, and all errors are swallowed without any signal.
                if (UploadHelper.upload(uploadUrl, object.toString()).isSuccess()) {
                    FileUtils.deleteFile(filePath);
                }
            } catch (Throwable e) {
                // 忽略异常
            }
        }
    }

    public void sendAsync(JSONObject object) {
        if (object != null && object.length() != 0) {
            BackgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    String uploadUrl = UploadHelper.buildUploadUrl(SdkGlobals.getConfig().getEndpoint());
                    try {
                        // The object is changed on the background thread after sendAsync has
                        // returned; a JSONException is only printed, and the upload still runs
                        // without the marker.
                        object.put("upload_scene", "direct");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    UploadHelper.upload(uploadUrl, object.toString());
                }
            });
        }
    }
}
