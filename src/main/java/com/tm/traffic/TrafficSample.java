/*
 * One point of a traffic trace: a timestamp and total rx/tx counters, plus connection, cell and
 * per-app data that only full samples fill in.
 */
package com.tm.traffic;

import com.tm.callback.JsonObject;
import com.tm.cell2.CellState;

import java.util.HashMap;

class TrafficSample {
	public long timestamp;
	public long durationMs;
	public long rxBytes;
	public long txBytes;
	public boolean wifi;
	public boolean roaming;
	public Boolean flag;
	public String networkName;
	public JsonObject cellInfo;
	public JsonObject deviceInfo;
	public CellState connection;
	public HashMap appTraffic;
	public int index;

	/**
	 * The defaults keep connection, networkName and appTraffic non-null, so light samples still
	 * pass the null checks on those fields.
	 */
	public TrafficSample() {
		connection = new CellState();
		roaming = false;
		networkName = "";
		appTraffic = new HashMap();
		index = -2;
	}
}
