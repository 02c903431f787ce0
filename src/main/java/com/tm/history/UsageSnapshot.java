/*
 * Groups received, sent and total traffic counters under one timestamp. The no-argument
 * constructor sets the timestamp to 0.
 */
package com.tm.history;

import com.tm.trace.TrafficCounters;

public class UsageSnapshot {

	public long timestamp;

	public final TrafficCounters rxStats = new TrafficCounters();
	public final TrafficCounters txStats = new TrafficCounters();
	public final TrafficCounters totalStats = new TrafficCounters();

	public UsageSnapshot() {
		this.timestamp = 0;
	}

	public UsageSnapshot(long timestamp) {
		this.timestamp = timestamp;
	}

}
