package com.tm.x;

public class LongCounter {
    public long bytes;

    public LongCounter() {
        bytes = 0;
    }

    /**
     * Adds the other counter's bytes to this counter.
     */
    public final void add(LongCounter other) {
        // Leaves other unchanged; adding a counter to itself doubles it.
        this.bytes += other.bytes;
    }

}
