package app.sdk.lib.extra;

/**
 * Priority of the SDK's handler thread.
 */
public enum PriorityOption {
    LOW(Thread.MIN_PRIORITY),
    NORMAL(Thread.NORM_PRIORITY),
    HIGH(Thread.MAX_PRIORITY);

    final int threadPriority;

    PriorityOption(int threadPriority) {
        this.threadPriority = threadPriority;
    }
}
