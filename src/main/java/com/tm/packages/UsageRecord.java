/*
 * Mutable pair of a label and a timestamp, grouped by PackageDayHourFactory.
 */
package com.tm.packages;

public class UsageRecord {
    public long timestamp;
    public String label;
}
