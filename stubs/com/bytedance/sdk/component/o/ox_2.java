// Stand-in for the ad SDK's thread helper (the SDK can't be had): a scheduler on
// java.util.concurrent, with only the member ThreadPools calls.
package com.bytedance.sdk.component.o;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

public class ox_2 {
    public static ScheduledExecutorService ox(ThreadFactory factory) {
        return Executors.newSingleThreadScheduledExecutor(factory);
    }
}
