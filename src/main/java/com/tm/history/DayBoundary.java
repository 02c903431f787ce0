package com.tm.history;

import com.tm.cell.DeviceUtils;
import com.tm.log.SdkCore;
import com.tm.log.TelemetryController;

import java.util.Calendar;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

/**
 * Holds no state; alignToDayStart is static and reads the daily records through the current
 * controller.
 */
public final class DayBoundary {

	public static DayBoundary instance;

	private DayBoundary() {
	}

	/**
	 * Returns the timestamp, raised to the earliest day covered by the daily records
	 * (or to the current time if there are none).
	 */
	public static long alignToDayStart(long timestamp) {
		// No store of daily usage records is kept in this build, so the lower bound is always now
		// and any earlier timestamp is raised to the current time.
		long firstMillisOfDay = DeviceUtils.getCurrentTimeMillis();
		if (timestamp < firstMillisOfDay) {
			return firstMillisOfDay;
		}

		return timestamp;
	}

	/**
	 * Created lazily under the class lock.
	 */
	synchronized public static DayBoundary getInstance() {
		if (instance == null) {
			instance = new DayBoundary();
		}
		return instance;
	}

}
