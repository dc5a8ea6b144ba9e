/*
 * Holds process-wide SDK state in static fields. init records the start time, the application
 * context and a config built from the caller's params, and the getters expose these to the rest of
 * the SDK. The thread policy and registry are created when the class loads, so they exist before
 * init, while the context and config stay null until SdkBootstrap calls init. The device id store
 * is built on first request from the context stored at that moment.
 */
package app.sdk.core;

import ILil.I1I.I1I.IL1Iii.prefs.DeviceIdStore;
import app.sdk.lib.core.prefs.SdkConfig;
import app.sdk.lib.core.prefs.ThreadPolicy;

import android.annotation.SuppressLint;
import android.content.Context;

import java.util.concurrent.ConcurrentHashMap;

public final class SdkGlobals {

    private static Context appContext;
    @SuppressLint("StaticFieldLeak")
    private static SdkConfig config;

    private static boolean debugMode;
    private static volatile String appId;

    private static long startTime;

    private static volatile int processId;
    private static String processName = "default";
    private static ThreadPolicy threadPolicy = new ThreadPolicy();
    private static SdkRegistry registry = new SdkRegistry();
    private static volatile ConcurrentHashMap<Integer, String> eventTags;
    private static volatile DeviceIdStore cacheStore = null;

    /**
     * Package-private, so only code in this package, such as SdkBootstrap, can call it; a second
     * call overwrites all three values.
     */
    static void init(Context context, SdkParams params) {
        startTime = System.currentTimeMillis();
        appContext = context;
        config = new SdkConfig(context, params);
    }

    public static SdkRegistry getRegistry() {
        return registry;
    }

    public static Context getContext() {
        return appContext;
    }

    public static SdkConfig getConfig() {
        return config;
    }

    public static long getStartTime() {
        return startTime;
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    public static String getAppId() {
        return appId;
    }

    public static ThreadPolicy getThreadPolicy() {
        return threadPolicy;
    }

    public static int getProcessId() {
        return processId;
    }

    public static String getProcessName() {
        return processName;
    }

    public static ConcurrentHashMap<Integer, String> getEventTags() {
        return eventTags;
    }

    public static DeviceIdStore getCacheStore() {
        // The null check is repeated inside the lock, so concurrent first calls build one store.
        if (cacheStore == null) {
            synchronized (SdkGlobals.class) {
                if (cacheStore == null) {
                    cacheStore = new DeviceIdStore(appContext);
                }
            }
        }
        return cacheStore;
    }
}
