/*
 * Records a reading's type, its start time aligned by DayBoundary.alignToDayStart, and its
 * duration, which is computed from the unaligned start and end.
 */
package com.tm.measure;

import com.tm.history.DayBoundary;

public class TimestampedReading {
    public final long timestamp;
    public final long duration;
    public final int type;

    public TimestampedReading(int type, long startTs, long endTs) {
        this.timestamp = DayBoundary.alignToDayStart(startTs);
        this.duration = endTs - startTs;
        this.type = type;
    }
}
