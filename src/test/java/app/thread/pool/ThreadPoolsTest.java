/*
 * Tests the pools and thread factory. Both pool kinds are fixed at SIZE threads and share one
 * priority queue per kind, run waiting tasks lowest rank first, and name their threads by kind.
 * The delay scheduler runs its task late, on a minimum-priority thread. The factory's names and
 * priorities follow its inputs, whatever the creating thread's settings.
 */
package app.thread.pool;

import static org.junit.Assert.*;

import java.util.List;
import java.util.concurrent.*;
import org.junit.Test;

public class ThreadPoolsTest {
    /**
     * The expected core and maximum size: half the processor count plus one, but at least 4. For
     * example, 12 processors give 7 and 2 processors give 4.
     */
    static final int SIZE = Math.max(4, Runtime.getRuntime().availableProcessors() / 2 + 1);

    /** Comparable, as the shared PriorityBlockingQueue needs; lower rank runs first. */
    static class Task implements Runnable, Comparable<Task> {
        /**
         * The gate holds every task until it is released, which keeps the pool's threads busy and
         * forces later tasks to wait in the queue.
         */
        final int rank; final CountDownLatch gate; final List<String> log;
        Task(int rank, CountDownLatch gate, List<String> log) { this.rank = rank; this.gate = gate; this.log = log; }
        /**
         * Rank decides which waiting task the PriorityBlockingQueue hands out first; rank 1 goes
         * before rank 2 whatever the submit order.
         */
        public int compareTo(Task o) { return Integer.compare(rank, o.rank); }
        public void run() {
            try { gate.await(); } catch (InterruptedException e) { throw new RuntimeException(e); }
            Thread t = Thread.currentThread();
            // Each line records the rank, thread name, daemon flag and priority, which the regex
            // below matches.
            log.add(rank + " " + t.getName() + " " + t.isDaemon() + " " + t.getPriority());
        }
    }

    @Test
    public void poolsRunTasksOnNamedThreadsAndQueueTheRest() throws Exception {
        ThreadPoolExecutor[] made = {ThreadPools.newDefaultPool(), ThreadPools.newApiPool()};
        String[] kinds = {"default", "api"}, numbers = new String[2];
        // Pools made by the same method share one queue.
        assertSame(made[0].getQueue(), ThreadPools.newDefaultPool().getQueue());
        assertSame(made[1].getQueue(), ThreadPools.newApiPool().getQueue());
        for (int i = 0; i < 2; i++) {
            ThreadPoolExecutor pool = made[i];
            assertEquals(SIZE, pool.getCorePoolSize());
            assertEquals(SIZE, pool.getMaximumPoolSize());
            assertTrue(pool.getQueue() instanceof PriorityBlockingQueue);
            List<String> log = new CopyOnWriteArrayList<>();
            CountDownLatch gate = new CountDownLatch(1);
            // SIZE gated tasks occupy every core thread, so the two tasks submitted next can only
            // wait in the queue.
            for (int r = 0; r < SIZE; r++) pool.execute(new Task(100 + r, gate, log));
            Task second = new Task(2, gate, log), first = new Task(1, gate, log);
            pool.execute(second);
            pool.execute(first);
            // Although second was submitted first, rank 1 is at the head of the queue.
            assertEquals(2, pool.getQueue().size());
            assertSame(first, pool.getQueue().peek());
            assertEquals(SIZE, pool.getPoolSize());
            gate.countDown();
            pool.shutdown();
            assertTrue(pool.awaitTermination(5, TimeUnit.SECONDS));
            // All SIZE + 2 tasks ran after the gate opened, because shutdown lets queued tasks
            // finish.
            assertEquals(SIZE + 2, log.size());
            for (String line : log)
                assertTrue(line, line.matches("\\d+ tt-" + kinds[i] + "-thread-\\d+-thread-\\d+ false 5"));
            // Splitting on '-' puts the per-factory number N at index 3; for example,
            // tt-api-thread-2-thread-1 gives "2".
            numbers[i] = log.get(0).split("-")[3];
        }
        // The two pool kinds use different factory numbers.
        assertNotEquals(numbers[0], numbers[1]);
    }

    @Test
    public void delaySchedulerRunsLaterOnMinPriorityThread() throws Exception {
        ScheduledExecutorService s = ThreadPools.newDelayScheduler();
        long start = System.nanoTime();
        ScheduledFuture<String> f = s.schedule(() -> {
            Thread t = Thread.currentThread();
            return t.getName() + " " + t.isDaemon() + " " + t.getPriority();
        }, 100, TimeUnit.MILLISECONDS);
        // The task ran on the scheduler's first thread, which is non-daemon with priority 1.
        assertTrue(f.get(5, TimeUnit.SECONDS).matches("tt-delay-thread-\\d+-thread-1 false 1"));
        // Timing starts before scheduling, so the 100 ms delay is a lower bound on the elapsed
        // time.
        assertTrue(System.nanoTime() - start >= TimeUnit.MILLISECONDS.toNanos(100));
        s.shutdown();
    }

    @Test
    public void factoryNamesAndPriorities() throws Exception {
        // An empty name gives the ttdefault prefix, with no dash between tt and default.
        assertTrue(new NamedThreadFactory(ThreadPriority.NORMAL, "").newThread(() -> {}).getName()
                .matches("ttdefault-\\d+-thread-1"));
        NamedThreadFactory nul = new NamedThreadFactory(null, null);
        // A null name also gives ttdefault, and thread numbers count up within one factory: 1,
        // then 2.
        assertTrue(nul.newThread(() -> {}).getName().matches("ttdefault-\\d+-thread-1"));
        assertTrue(nul.newThread(() -> {}).getName().endsWith("-thread-2"));
        // From a daemon creator not at normal priority: never daemon; LOW gives MIN, else 3.
        FutureTask<Void> check = new FutureTask<>(() -> {
            Thread low = new NamedThreadFactory(ThreadPriority.LOW, "a").newThread(() -> {});
            assertFalse(low.isDaemon());
            assertEquals(Thread.MIN_PRIORITY, low.getPriority());
            assertEquals(3, new NamedThreadFactory(ThreadPriority.NORMAL, "b").newThread(() -> {}).getPriority());
            assertEquals(3, new NamedThreadFactory(null, "c").newThread(() -> {}).getPriority());
        }, null);
        Thread creator = new Thread(check);
        // Without the factory's settings, new threads would inherit daemon status and priority 8
        // from this creator.
        creator.setPriority(8);
        creator.setDaemon(true);
        creator.start();
        // get rethrows an assertion failure from the creator thread as an ExecutionException, so
        // it fails this test.
        check.get(5, TimeUnit.SECONDS);
    }
}
