// Stand-in for Huawei HMS Location (not served here): how often and how precisely to ask for fixes.
package com.huawei.hms.location;

public class LocationRequest {
    /**
     * Only this priority constant is declared here, while HMS also declares others such as
     * PRIORITY_HIGH_ACCURACY.
     */
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;

    private long interval = 3600000L;
    private long fastestInterval = 600000L;
    private int priority = PRIORITY_BALANCED_POWER_ACCURACY;

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public long getInterval() {
        return interval;
    }

    public LocationRequest setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public long getFastestInterval() {
        return fastestInterval;
    }

    public LocationRequest setFastestInterval(long fastestInterval) {
        this.fastestInterval = fastestInterval;
        return this;
    }

    public int getPriority() {
        return priority;
    }

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }
}
