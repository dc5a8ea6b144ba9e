package app.thread.pool;

/**
 * Priority asked of a NamedThreadFactory; its value is the matching java.lang.Thread priority.
 */
public enum ThreadPriority {
    LOW(Thread.MIN_PRIORITY),
    NORMAL(Thread.NORM_PRIORITY);

    private final int value;

    ThreadPriority(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
