package com.tm.trace;

/**
 * store octets/packets in/out
 */
public class TrafficCounters {

    public long bytesIn = 0;
    public long bytesOut = 0;
    public long packetsIn = 0;
    public long packetsOut = 0;


    /**
     * Add the other counters
     *
     * @param other can be null
     */
    public final void add(TrafficCounters other) {
        // For both add and set, a null argument leaves the counters unchanged. In particular,
        // set(null) does not reset them to zero.
        if (other == null) {
            return;
        }
        bytesIn += other.bytesIn;
        bytesOut += other.bytesOut;
        packetsIn += other.packetsIn;
        packetsOut += other.packetsOut;
    }

    /**
     * Copy the other counters
     *
     * @param other can be null
     */
    public final void set(TrafficCounters other) {
        if (other == null) {
            return;
        }
        bytesIn = other.bytesIn;
        bytesOut = other.bytesOut;
        packetsIn = other.packetsIn;
        packetsOut = other.packetsOut;
    }

}
