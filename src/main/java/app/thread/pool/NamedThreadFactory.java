/*
 * Creates non-daemon threads in the current thread group. Each thread name joins a caller prefix,
 * a per-factory number and a per-thread counter, and the thread priority depends on the requested
 * ThreadPriority.
 */
package app.thread.pool;

import android.text.TextUtils;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 支持命名的 ThreadFactory
 */
public class NamedThreadFactory implements ThreadFactory {

    /**
     * This counter is shared by every factory, so each factory gets a distinct number. For
     * example, if the first factory is named tt-api-thread-, its threads are named
     * tt-api-thread-1-thread-1, tt-api-thread-1-thread-2 and so on.
     */
    private static final AtomicInteger POOL_NUMBER = new AtomicInteger(1);

    private final ThreadGroup group;

    private final AtomicInteger threadNumber = new AtomicInteger(1);

    private final String namePrefix;

    private final ThreadPriority priority;

    NamedThreadFactory(ThreadPriority priority, String name) {
        this.priority = priority;
        SecurityManager s = System.getSecurityManager();
        group = (s != null) ? s.getThreadGroup() : Thread.currentThread().getThreadGroup();
        if (TextUtils.isEmpty(name)) {
            namePrefix = "ttdefault-" +
                    POOL_NUMBER.getAndIncrement() +
                    "-thread-";
        } else {
            namePrefix = name +
                    POOL_NUMBER.getAndIncrement() +
                    "-thread-";
        }
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread t = new Thread(group, r,
                namePrefix + threadNumber.getAndIncrement(),
                0L);
        if (t.isDaemon())
            t.setDaemon(false);
        // LOW gives minimum priority. Otherwise, a thread that did not inherit normal priority is
        // set to 3, and one that did keeps normal priority.
        if (priority != null && priority.getValue() == ThreadPriority.LOW.getValue()) {
            t.setPriority(Thread.MIN_PRIORITY);
        } else if (t.getPriority() != Thread.NORM_PRIORITY) {
            t.setPriority(3);
        } else {
            t.setPriority(Thread.NORM_PRIORITY);
        }
        return t;
    }
}
