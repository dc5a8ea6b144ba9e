/*
 * assemble is the single entry point and fills the report it is given. It gathers params first,
 * then lets the subclass add its stack, then puts the common fields. The subclass's crash type
 * picks which registered ParamProviders are asked. The context and both collectors are shared with
 * subclasses through protected fields.
 */
package ILil.I1I.I1I.IL1Iii.prefs.crash;

import app.sdk.core.CrashType;
import app.sdk.core.ParamProvider;
import app.sdk.core.SdkGlobals;
import crashsdk.internal.core.base.report.CrashReport;

import android.content.Context;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adds what every crash type shares (type, times, device id, registry params, threads); each
 * subclass adds its stack.
 */
public abstract class CrashProvider {
    protected final Context context;
    protected final StackCollector stackCollector;
    protected final ThreadCollector threadCollector;
    private final CrashType crashType;

    protected CrashProvider(Context context, StackCollector stackCollector, ThreadCollector threadCollector,
                            CrashType crashType) {
        this.context = context;
        this.stackCollector = stackCollector;
        this.threadCollector = threadCollector;
        this.crashType = crashType;
    }

    public CrashReport assemble(CrashReport report) {
        // Copied into a new HashMap so that the provider params merged below never write into the
        // registry's own map; a later provider's key replaces an earlier one's or the registry's.
        Map<String, String> params = new HashMap<>(SdkGlobals.getRegistry().getParams());
        List<ParamProvider> providers = SdkGlobals.getRegistry().getListeners(crashType);
        if (providers != null) {
            for (ParamProvider provider : providers) {
                Map<? extends String, ? extends String> extra = provider.provideParams(crashType);
                // A provider that returns null adds nothing and does not stop the loop.
                if (extra != null) params.putAll(extra);
            }
        }
        addStack(report);
        // crash_time is read here, at assembly, not when the crash happened; the type is stored by
        // enum name, such as "ANR".
        return report.put("crash_type", crashType.name())
                .put("crash_time", System.currentTimeMillis())
                .put("start_time", SdkGlobals.getStartTime())
                .put("device_id", SdkGlobals.getCacheStore().getDeviceId())
                .put("params", new JSONObject(params))
                .put("threads", threadCollector.collect());
    }

    protected abstract void addStack(CrashReport report);
}
