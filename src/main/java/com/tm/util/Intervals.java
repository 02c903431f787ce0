/*
 * Groups a time-interval enum and an empty marker interface.
 */
package com.tm.util;

public class Intervals {

    /**
     * Each constant pairs a numeric code with its length in milliseconds: DAY is 24 hours and
     * HOURS is one hour.
     */
    public enum Interval {
        DAY(6, 86400000L),
        HOURS(11, 3600000L);

        private final int code;
        private final long durationMillis;

        private Interval(int code, long durationMillis) {
            this.code = code;
            this.durationMillis = durationMillis;
        }

        /**
         * Static accessor for the private code.
         */
        public static int getCode(Interval interval) {
            return interval.code;
        }
    }

    public interface IntervalMarker {
    }
}
