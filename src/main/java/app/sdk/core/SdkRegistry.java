/*
 * Keeps runtime additions to the SDK: extra key-value params, an optional event callback,
 * per-crash-type lists of param providers and several object lists. These are handed out directly
 * rather than as copies.
 */
package app.sdk.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class SdkRegistry {
    private Map<CrashType, List<ParamProvider>> listenersByType = new HashMap<>();
    /**
     * This is a plain HashMap. addParams merges into it with putAll, so a repeated key keeps the
     * newest value, and getParams returns this live map.
     */
    private Map<String, String> params = new HashMap<String, String>();
    private final List<Object> interceptors = new CopyOnWriteArrayList<Object>();
    private final List<Object> handlers = new CopyOnWriteArrayList<Object>();
    private final List<Object> listeners = new CopyOnWriteArrayList<Object>();
    private final List<Object> services = new CopyOnWriteArrayList<Object>();
    private EventCallback callback = null;

    public Map<String, String> getParams() {
        return params;
    }

    @NonNull
    public List<Object> getHandlers() {
        return handlers;
    }

    @Nullable
    public List<ParamProvider> getListeners(CrashType crashType) {
        // Returns null, not an empty list, for a crash type that has no entry.
        return listenersByType.get(crashType);
    }

    void addParams(Map<? extends String, ? extends String> params) {
        this.params.putAll(params);
    }

    void setCallback(EventCallback callback) {
        this.callback = callback;
    }

    @Nullable
    public EventCallback getCallback() {
        return callback;
    }

    @NonNull
    public List<Object> getServices() {
        return services;
    }
}
