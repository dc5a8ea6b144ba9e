package app.sdk.lib.core.prefs;

/**
 * Whether events may be reported from the caller's thread; reporting is allowed by default.
 */
public class ThreadPolicy {
    private volatile boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }
}
