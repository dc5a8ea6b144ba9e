/*
 * Adds crash-type-specific detail to crash reports. init must run once with a context before
 * getInstance, which otherwise throws. assemble then picks a provider for the type and returns
 * that provider's result. The JAVA, ANR and CUSTOM_JAVA providers share one stack collector and
 * one thread collector created at construction. A null or unsupported type returns the report
 * unchanged.
 */
package ILil.I1I.I1I.IL1Iii.prefs.crash;

import app.sdk.core.CrashType;
import crashsdk.internal.core.base.report.CrashReport;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

public class CrashContextAssembly {
    @SuppressLint({"StaticFieldLeak"})
    private static volatile CrashContextAssembly instance;
    private Context appContext;
    private StackCollector stackCollector;
    private ThreadCollector threadCollector;
    /**
     * Only getProvider fills this map, so each supported type gets at most one provider for the
     * life of the singleton.
     */
    private Map<CrashType, CrashProvider> providers = new HashMap<>();

    private CrashContextAssembly(@NonNull Context context) {
        this.appContext = context;
        this.stackCollector = new StackCollector(this.appContext);
        this.threadCollector = new ThreadCollector(this.appContext);
    }

    public static CrashContextAssembly getInstance() {
        if (instance != null) {
            return instance;
        }
        throw new IllegalArgumentException("CrashContextAssembly not init");
    }

    // Providers are created lazily and cached per crash type.
    @Nullable
    private CrashProvider getProvider(CrashType crashType) {
        CrashProvider crashProvider = this.providers.get(crashType);
        if (crashProvider != null) {
            return crashProvider;
        }
        // A type without a case leaves crashProvider null, and null is not cached. The lookup
        // therefore repeats on every call for that type.
        switch (crashType) {
            case JAVA:
                crashProvider = new JavaCrashProvider(this.appContext, this.stackCollector, this.threadCollector);
                break;
            case ANR:
                crashProvider = new AnrCrashProvider(this.appContext, this.stackCollector, this.threadCollector);
                break;
            case CUSTOM_JAVA:
                crashProvider = new CustomCrashProvider(this.appContext, this.stackCollector, this.threadCollector);
                break;
        }
        if (crashProvider != null) {
            this.providers.put(crashType, crashProvider);
        }
        return crashProvider;
    }

    /**
     * Only the first call creates the instance; later contexts are ignored, so the first caller's
     * context reaches every provider.
     */
    public static void init(Context context) {
        if (instance == null) {
            instance = new CrashContextAssembly(context);
        }
    }

    public CrashReport assemble(CrashType crashType, CrashReport crashReport) {
        if (crashType == null) {
            return crashReport;
        }
        CrashProvider provider = getProvider(crashType);
        return provider != null ? provider.assemble(crashReport) : crashReport;
    }
}
