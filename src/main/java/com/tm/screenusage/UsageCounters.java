package com.tm.screenusage;

/**
 * Data structure to gather usage info
 */
public class UsageCounters {
    /**
     * DayHourBucketFactory groups values by this timestamp alone.
     */
    public long timestamp;
    public long duration;

}
