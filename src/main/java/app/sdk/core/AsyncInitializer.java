package app.sdk.core;

import android.content.Context;

import java.io.File;

import app.sdk.lib.core.util.StoragePaths;
import sdk.core.common.request.model.RequestInfo;
import sdk.core.common.request.utils.FileUtils;

/**
 * Runs on the SDK's handler thread at start: sends the request files that earlier runs saved and
 * could not upload, deleting each one that the server accepts.
 */
public final class AsyncInitializer {

    private AsyncInitializer() {
    }

    public static void init(Context context) {
        File[] files = StoragePaths.getRootPath(context).listFiles();
        if (files == null) return;
        for (File file : files) {
            if (file.lastModified() >= SdkGlobals.getStartTime()) continue;
            RequestInfo info = FileUtils.readRequest(file.getAbsolutePath());
            if (info != null && info.getBody() != null
                    && UploadHelper.upload(info.getUrl(), info.getBody().toString()).isSuccess()) {
                FileUtils.deleteFile(file);
            }
        }
    }
}
