/*
 * Initializes the SDK once per process. init and initWithDefaults both funnel into initInternal,
 * which switches to the application context, stores the context and config in SdkGlobals, prepares
 * crash context assembly and, if asked, registers an exception probe with ProbeHub. It then posts
 * the database and async setup to a handler. The other static methods forward later settings:
 * callbacks and extra params go into the SdkRegistry held by SdkGlobals, and priority changes are
 * posted to the handler.
 */
package app.sdk.core;

import ILil.I1I.I1I.IL1Iii.db.DbCache;
import app.sdk.lib.core.debug.DebugTool;
import app.sdk.lib.core.prefs.HandlerHolder;
import ILil.I1I.I1I.IL1Iii.prefs.crash.CrashContextAssembly;
import app.sdk.lib.core.probe.ExceptionProbe;
import app.sdk.lib.core.probe.ProbeHub;
import app.sdk.lib.core.util.InitGuard;
import app.sdk.lib.extra.PriorityManager;
import app.sdk.lib.extra.PriorityOption;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import java.util.Map;

/**
 * SDK 统一初始化入口
 */
public final class SdkBootstrap {

    private static boolean initialized;
    private static boolean reportEnabled;
    private static boolean watchServiceEnabled;
    private static boolean debug;

    /**
     * 内部初始化
     */
    public static synchronized void initInternal(@NonNull Context context,
                                                 @NonNull SdkParams params,
                                                 boolean enableExceptionHandler,
                                                 boolean enableReport,
                                                 boolean startWatchService,
                                                 boolean openDebug) {
        // After a completed init, every later call returns here and its arguments are ignored,
        // even if the flags differ.
        if (initialized) return;
        if (context == null) {
            throw new IllegalArgumentException("context must be not null.");
        }
        if (params == null) {
            throw new IllegalArgumentException("params must be not null.");
        }
        // Any non-Application context is replaced by its application context, because this context
        // ends up in static globals that live as long as the process.
        if (!(context instanceof Application)) {
            context = context.getApplicationContext();
        }
        
        // 检查是否跳过初始化
        final Context appContext = context;
        // Returning here before initialized is set means the next call runs the guard again rather
        // than being treated as done.
        if (InitGuard.shouldSkip(appContext)) return;
        
        // 初始化全局变量
        SdkGlobals.init(appContext, params);
        
        // 初始化上下文汇编器
        CrashContextAssembly.init(appContext);
        
        // 注册探针
        if (enableExceptionHandler || enableReport) {
            ProbeHub hub = ProbeHub.getInstance();
            if (enableExceptionHandler) {
                hub.register(new ExceptionProbe(appContext));
            }
            // reportEnabled turns on when either flag is set, even when only reporting was
            // requested and no probe was registered.
            reportEnabled = true;
        }
        
        watchServiceEnabled = startWatchService;
        // This is set only after the synchronous steps above; if SdkGlobals.init or
        // CrashContextAssembly.init throws, initialized stays false and a retry is possible.
        initialized = true;
        debug = openDebug;
        
        // 异步初始化
        // Database, async setup and the debug tool run later on the holder's handler, so they may
        // not be ready when init returns.
        HandlerHolder.getHandler().post(new Runnable() {
            @Override
            public void run() {
                DbCache.getInstance().init(appContext);
                AsyncInitializer.init(appContext);
                if (openDebug) {
                    DebugTool.getInstance(appContext).start();
                }
            }
        });
    }

    /**
     * 使用默认配置初始化
     */
    public static synchronized void initWithDefaults(@NonNull Context context,
                                                     @NonNull SdkParams params,
                                                     boolean enableReport,
                                                     boolean openDebug) {
        // enableReport is passed into the enableExceptionHandler slot, and the watch-service flag
        // is always false here.
        init(context,  params, enableReport, false, openDebug);
    }

    /**
     * 完整初始化
     */
    public static synchronized void init(@NonNull Context context,
                                         @NonNull SdkParams params,
                                         boolean enableExceptionHandler,
                                         boolean startWatchService,
                                         boolean openDebug) {
        // enableExceptionHandler is passed for both the exception and report flags, so they cannot
        // be set separately through this entry point.
        initInternal(context, params, enableExceptionHandler, enableExceptionHandler, startWatchService, openDebug);
    }

    /**
     * Not synchronized and not tied to init; the option is applied later, when the holder's
     * handler runs the posted task.
     */
    public static void setPriority(PriorityOption p) {
        HandlerHolder.getHandler().post(new Runnable() {
            @Override
            public void run() {
                PriorityManager.apply(p);
            }
        });
    }

    public static void registerCallback(EventCallback callback) {
        SdkGlobals.getRegistry().setCallback(callback);
    }

    public static void addParams(Map<? extends String, ? extends String> params) {
        // Null or empty maps are dropped; non-empty ones merge into the registry params, replacing
        // the values of keys already present.
        if (params == null || params.isEmpty()) return;
        SdkGlobals.getRegistry().addParams(params);
    }

    /**
     * 上报事件
     */
    @Deprecated
    public static void reportEvent(String msg) {
        // Does nothing while the thread policy is disabled; that policy is created when SdkGlobals
        // loads, so the check works even before init.
        if (!SdkGlobals.getThreadPolicy().isEnabled()) return;
        ProbeHub.report(msg);
    }
}
