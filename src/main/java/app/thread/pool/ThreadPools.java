/*
 * Builds a single-thread delay scheduler and fixed-size default and API pools, each with its own
 * named thread factory. newApiPool and newDefaultPool each reuse one static queue, so calling
 * either one twice gives executors that take tasks from the same queue.
 */
package app.thread.pool;

import java.util.concurrent.Executors;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPools {

    /**
     * With 8 processors both pool sizes below come to 8/2+1 = 5; with 4 processors, 4/2+1 = 3 is
     * raised to 4.
     */
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();

    // 线程数 = cpu 个数 / 2 + 1, 至少为 4
    private static final int CORE_POOL_SIZE = (CPU_COUNT / 2 + 1 < 4) ? 4 : (CPU_COUNT / 2 + 1);

    // 线程数 = cpu 个数 / 2 + 1, 至少为 4
    private static final int MAX_POOL_SIZE = (CPU_COUNT / 2 + 1 >= 4) ? (CPU_COUNT / 2 + 1) : 4;

    /**
     * The queue is unbounded and ordered by the tasks' natural ordering; because core and max
     * sizes are equal, the one-second keep-alive does not retire threads.
     */
    private static final PriorityBlockingQueue<Runnable> apiQueue = new PriorityBlockingQueue<>();

    private static final PriorityBlockingQueue<Runnable> defaultQueue = new PriorityBlockingQueue<>();

    public static ScheduledExecutorService newDelayScheduler() {
        return Executors.newSingleThreadScheduledExecutor(new NamedThreadFactory(ThreadPriority.LOW, "tt-delay-thread-"));
    }

    public static ThreadPoolExecutor newDefaultPool() {
        return new ThreadPoolExecutor(
                MAX_POOL_SIZE,
                MAX_POOL_SIZE,
                1L,
                TimeUnit.SECONDS,
                defaultQueue,
                new NamedThreadFactory(ThreadPriority.NORMAL, "tt-default-thread-"));
    }

    public static ThreadPoolExecutor newApiPool() {
        return new ThreadPoolExecutor(
                CORE_POOL_SIZE,
                CORE_POOL_SIZE,
                1L,
                TimeUnit.SECONDS,
                apiQueue,
                new NamedThreadFactory(ThreadPriority.NORMAL, "tt-api-thread-"));
    }
}
