/*
 * Supplies extra string parameters for a crash type, possibly null.
 */
package app.sdk.core;

import androidx.annotation.Nullable;

import java.util.Map;

public interface ParamProvider {

    @Nullable Map<? extends String, ? extends String> provideParams(CrashType crashType);
}
