package app.sdk.lib.extra;

/**
 * Applies a priority option to the thread it is called on (SdkBootstrap calls it on its handler).
 */
public final class PriorityManager {

    private PriorityManager() {
    }

    public static void apply(PriorityOption option) {
        Thread.currentThread().setPriority(option.threadPriority);
    }
}
