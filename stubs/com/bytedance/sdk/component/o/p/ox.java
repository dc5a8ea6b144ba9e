// Stand-in for the ad SDK's thread class (the SDK can't be had): a plain java.lang.Thread.
package com.bytedance.sdk.component.o.p;

public class ox extends Thread {
    public ox(ThreadGroup group, Runnable target, String name, long stackSize) {
        super(group, target, name, stackSize);
    }
}
