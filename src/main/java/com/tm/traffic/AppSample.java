package com.tm.traffic;

/**
 * Byte counters of one app (by uid) at one sample, with the importance of its process
 * (-1 where none is tracked).
 */
public final class AppSample {
    public final long rxBytes;
    public final int uid;
    public final long txBytes;
    public final int importance;

    public AppSample(long rxBytes, int uid, long txBytes, int importance) {
        this.rxBytes = rxBytes;
        this.uid = uid;
        this.txBytes = txBytes;
        this.importance = importance;
    }
}
