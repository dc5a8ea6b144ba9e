/*
 * Wraps the caller's dispatcher together with engine-wide settings: global data, cache and debug
 * flags and document info. The dispatcher is fixed at construction, and each setting is stored
 * later through its own setter.
 */
package jalverel.engine;

import org.json.JSONObject;

/**
 * Wraps the caller's dispatcher together with the engine's global data, flags and document info.
 */
public class EventDispatcherImpl implements EventDispatcher {

    private final EventDispatcher dispatcher;
    private JSONObject globalData;
    /**
     * Both flags are false until their setters are called; the global data and document info stay
     * null until set.
     */
    private boolean cacheEnabled;
    private boolean debugEnabled;
    private JSONObject documentInfo;

    public EventDispatcherImpl(EventDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public void setGlobalData(JSONObject globalData) {
        this.globalData = globalData;
    }

    public void setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
    }

    public void setDebugEnabled(boolean debugEnabled) {
        this.debugEnabled = debugEnabled;
    }

    public void setDocumentInfo(JSONObject documentInfo) {
        this.documentInfo = documentInfo;
    }
}
