package app.sdk.lib.core.util;

import android.content.Context;

import java.io.File;
import java.util.UUID;

/**
 * Where request files are kept; each name is new, so saved requests never overwrite each other.
 */
public final class StoragePaths {

    private StoragePaths() {
    }

    public static File getRootPath(Context context) {
        return new File(context.getFilesDir(), "sdk_requests");
    }

    public static String getPendingFileName() {
        return "pending_" + UUID.randomUUID() + ".json";
    }

    public static String getDirectFileName() {
        return "direct_" + UUID.randomUUID() + ".json";
    }
}
