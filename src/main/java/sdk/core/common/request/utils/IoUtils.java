/*
 * Closes a Closeable while ignoring null and any IOException, for cleanup paths that must not
 * throw.
 */
package sdk.core.common.request.utils;

import java.io.Closeable;
import java.io.IOException;

public final class IoUtils {

    private IoUtils() {
    }

    /** Closes quietly; null is ignored. */
    public static void close(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
