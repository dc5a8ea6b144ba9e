/*
 * Test implementation of SdkParams whose public fields are read by the getters on every call, so
 * tests can change them after init. It also provides a reset helper that clears SDK statics
 * through reflection so each test starts from first use.
 */
package app.sdk.core;

import static org.robolectric.Shadows.shadowOf;

import ILil.I1I.I1I.IL1Iii.db.DbCache;
import ILil.I1I.I1I.IL1Iii.prefs.crash.CrashContextAssembly;
import app.sdk.lib.core.debug.DebugTool;
import app.sdk.lib.core.prefs.HandlerHolder;

import java.lang.reflect.Field;

/** Test settings; reset() ends the SDK's handler work and clears what earlier tests left. */
public final class SdkTestSupport implements SdkParams {
    public String deviceId;
    public String endpoint;

    public SdkTestSupport(String deviceId, String endpoint) {
        this.deviceId = deviceId;
        this.endpoint = endpoint;
    }

    @Override public String getDeviceId() { return deviceId; }

    @Override public String getEndpoint() { return endpoint; }

    public static void reset() throws Exception {
        // This must come first: pending handler work from an earlier test runs now, before the
        // fields it may touch are cleared.
        shadowOf(HandlerHolder.getHandler().getLooper()).idle();
        set(SdkBootstrap.class, "initialized", false);
        set(SdkGlobals.class, "cacheStore", null);
        set(SdkGlobals.class, "registry", new SdkRegistry());
        set(EventReporter.class, "instance", null);
        set(CrashContextAssembly.class, "instance", null);
        set(DbCache.class, "instance", null);
        set(DebugTool.class, "instance", null);
    }

    private static void set(Class<?> type, String name, Object value) throws Exception {
        // getDeclaredField finds only fields declared on that exact class, and a renamed field
        // throws NoSuchFieldException. Passing null as the target works because every field set
        // here is static.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
