// Stand-in for the ad SDK's thread pool (the SDK can't be had): a plain
// java.util.concurrent.ThreadPoolExecutor with the standard constructor.
package com.bytedance.sdk.component.o.p;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class p extends ThreadPoolExecutor {
    public p(int core, int max, long keepAlive, TimeUnit unit, BlockingQueue<Runnable> queue,
             ThreadFactory factory) {
        super(core, max, keepAlive, unit, queue, factory);
    }
}
