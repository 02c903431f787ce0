package com.tm.x;

import com.tm.log.CDRData;

public class CdrUpdater {

    /**
     * Holds a total and two counters selected by the record direction.
     */
    public static class DirectionCounters {

        public long totalBytes = 0;

        public final LongCounter wifiCounter = new LongCounter();

        public final LongCounter mobileCounter = new LongCounter();
    }


    /**
     * Updates the appropriate CDR counter based on the measurement type.
     *
     * @param cdr      the CDR measurement data
     * @param counters the direction counters to update
     */
    public static void apply(CDRData cdr, DirectionCounters counters) {
        LongCounter target;

        // Direction 1 selects the wifi counter; every other direction, including unexpected
        // values, selects the mobile counter.
        if (cdr.direction == 1) {
            target = counters.wifiCounter;
        } else {
            target = counters.mobileCounter;
        }



        // Only type 1 adds to the counter; other types leave both counters and the total
        // unchanged.
        switch (cdr.type) {
            case 1 -> {
                target.bytes += cdr.value;
            }
        }

    }
}
