/*
 * One stored signal-strength row: a time, a network id, a level and a count, with a toString that
 * prints the formatted timestamp and the three numbers.
 */
package com.tm.physicalchannel;

import com.tm.time.TimeUtils;

public class SignalRecord {

    public long timestamp;
    public int id;
    public int strength;
    public int count;

    @Override
    public final String toString() {
        return "Date: " + TimeUtils.formatTimestamp(timestamp) + " id: " + id
                + " strength: " + strength + " count: " + count;
    }

}
