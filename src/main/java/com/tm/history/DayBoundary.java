package com.tm.history;

import com.tm.cell.DeviceUtils;
import com.tm.log.SdkCore;
import com.tm.log.TelemetryController;
import com.tm.trace.TrafficCounters;
import com.tm.traffic.TrafficCollector;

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
		TelemetryController controller = SdkCore.instance.coreState;
		TrafficCollector usageSampler = controller != null ? controller.usageSampler : null;
		ConcurrentSkipListMap<Integer, TrafficCounters> dailyRecords = usageSampler != null ? usageSampler.dailyRecords : null;
		long firstMillisOfDay;
		// With no daily records the lower bound is now, so any earlier timestamp is raised to the
		// current time.
		if (dailyRecords == null || dailyRecords.isEmpty()) {
			firstMillisOfDay = DeviceUtils.getCurrentTimeMillis();
		} else {
			long now = DeviceUtils.getCurrentTimeMillis();
			firstMillisOfDay = now;
			final Calendar calendar = Calendar.getInstance();
			for (Iterator<Map.Entry<Integer, TrafficCounters>> iterator = dailyRecords.entrySet().iterator(); iterator.hasNext();) {
				final int dayOfYear = iterator.next().getKey();
				// The calendar is reset to now for every key, then moved to the start of that day.
				calendar.setTimeInMillis(now);
				calendar.set(Calendar.DAY_OF_YEAR, dayOfYear);
				calendar.set(Calendar.HOUR_OF_DAY, 0);
				calendar.set(Calendar.MINUTE, 0);
				calendar.set(Calendar.SECOND, 0);
				calendar.set(Calendar.MILLISECOND, 0);

				long timeInMillis = calendar.getTimeInMillis();
				// Keys are days of the year without a year. A day after today belongs to last
				// year: on day 10, key 360 means day 360 of the previous year.
				if (timeInMillis > now) {
					// the day lies in the previous year
					calendar.add(Calendar.YEAR, -1);
					timeInMillis = calendar.getTimeInMillis();
				}
				firstMillisOfDay = Math.min(firstMillisOfDay, timeInMillis);
			}
		}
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
