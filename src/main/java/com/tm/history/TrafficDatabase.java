/*
 * Keeps per-day traffic counters, keyed by day of year, in a concurrent map and prunes days
 * outside a window around today. It writes them to the TotalTraffic table through the cleanup
 * steps. isEligible() refreshes today and yesterday from the TrafficStore, then copies every
 * record into dayCache. apply() replaces the rows with iType 1 by that snapshot in one
 * transaction, and finish() empties the snapshot. If apply() runs on an empty snapshot, it deletes
 * those rows and inserts none. The calendar field is shared scratch state for putDay and
 * updateToday.
 */
package com.tm.history;

import com.tm.cell.DeviceUtils;
import com.tm.log.SdkCore;
import com.tm.trace.TrafficCounters;
import com.tm.util.CleanupTask;
import com.tm.util.ConnTestDb;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentSkipListMap;

/**
 * Keeps the recent daily traffic totals in memory and persists
 * them to the TotalTraffic table.
 */
public class TrafficDatabase implements CleanupTask {

    public final GregorianCalendar calendar = new GregorianCalendar();

    /**
     * Day of year, from 1 to 366, maps to that day's counters; because keys wrap at year end,
     * pruning has to handle two ranges.
     */
    public final ConcurrentSkipListMap<Integer, TrafficCounters> dailyRecords = new ConcurrentSkipListMap<>();
    /**
     * Snapshot filled by isEligible and read by apply, so writing iterates a copy rather than the
     * live map.
     */
    public final TreeMap<Integer, TrafficCounters> dayCache = new TreeMap<>();
    public final TrafficStore store;

    /**
     * Adds a day record to the memory database,
     * also removes old records if needed.
     *
     * @param day	Calendar day of year of the totals
     * @param rx	Octets received
     * @param tx	Octets sent
     * @param rxP	Packets received
     * @param txP	Packets sent
     */
    public final void putDay(Integer day, long rx, long tx, long rxP,
                          long txP)
    {
        TrafficCounters counters = new TrafficCounters();
        {
            counters.bytesIn = rx;
            counters.bytesOut = tx;
            counters.packetsIn = rxP;
            counters.packetsOut = txP;
        }

        // A day that is already present has its counters replaced.
        dailyRecords.put(day, counters);

        // removeMB is the day of year 60 days ago and removeLE the day 30 days ahead. For today as
        // day 200, removeMB is 140 and removeLE is 230, so keys below 140 and from 230 up are
        // dropped and 140 to 229 are kept.
        final long now = DeviceUtils.getCurrentTimeMillis();
        calendar.setTimeInMillis(now);
        calendar.add(Calendar.DAY_OF_YEAR, -60);
        final int removeMB = calendar.get(Calendar.DAY_OF_YEAR);
        calendar.add(Calendar.DAY_OF_YEAR, +90);
        final int removeLE = calendar.get(Calendar.DAY_OF_YEAR);

        final HashSet<Integer> cleanup = new HashSet<>();

        if (removeMB > 0 && removeLE > removeMB) {
            cleanup.addAll(dailyRecords.headMap(removeMB).keySet());
            cleanup.addAll(dailyRecords.tailMap(removeLE).keySet());
        } else {
            cleanup.addAll(dailyRecords.subMap(removeLE, removeMB).keySet());
        }
        for (Integer key : cleanup) {
            dailyRecords.remove(key);
        }
    }

    /**
     * Refreshes the records of today and yesterday, snapshots all
     * records for persisting and returns true.
     * <p>
     * {@inheritDoc}
     */
    @Override
    public final boolean isEligible() {
        // The latest two days are refreshed first, so the snapshot holds current store values.
        updateToday();
        dayCache.clear();
        synchronized (dailyRecords) {
            for (final Integer i : dailyRecords.keySet()) {
                final TrafficCounters y = new TrafficCounters();
                // Each record is copied with set(), so later putDay calls cannot change the
                // snapshot.
                y.set(dailyRecords.get(i));
                dayCache.put(i, y);
            }
        }
        return true;
    }

    public TrafficDatabase(TrafficStore db) {
        this.store = db;
    }

    /**
     * Replaces the stored daily totals with the snapshot.
     * <p>
     * {@inheritDoc}
     */
    @Override
    public final void apply(ConnTestDb db) {
        final TreeMap<Integer, TrafficCounters>    m  = dayCache;

        if (m != null) {
            try {
                db.database.beginTransaction();
                try {
                    // Only rows with iType 1 are deleted, matching the 1 bound to parameter 6
                    // below, so rows of other types remain.
                    db.database.delete("TotalTraffic", "iType = 1", null);
                    for (Map.Entry<Integer, TrafficCounters> entry : m.entrySet()) {
                        final TrafficCounters value = entry.getValue();
                        // The day key is stored as text in parameter 1; parameters 2 to 5 take the
                        // byte and packet counters.
                        db.totalTrafficStatement.bindString(1, entry.getKey().toString());
                        db.totalTrafficStatement.bindLong(2, value.bytesIn);
                        db.totalTrafficStatement.bindLong(3, value.bytesOut);
                        db.totalTrafficStatement.bindLong(4, value.packetsIn);
                        db.totalTrafficStatement.bindLong(5, value.packetsOut);
                        db.totalTrafficStatement.bindLong(6, 1L);
                        db.totalTrafficStatement.execute();
                    }
                    // Without this call endTransaction rolls back, so a failed insert leaves the
                    // previous rows in place.
                    db.database.setTransactionSuccessful();
                } catch (Exception e) {
                    SdkCore.logException(e);
                } finally {
                    db.database.endTransaction();
                }
            } catch (Exception e) {
                SdkCore.logException(e);
            }
        }
    }

    /**
     * Refreshes the records of today and yesterday.
     */
    public final synchronized void updateToday() {
        calendar.setTimeInMillis(DeviceUtils.getCurrentTimeMillis());
        TrafficCounters counters = store.getDayTraffic(calendar);
        putDay(Integer.valueOf(calendar.get(Calendar.DAY_OF_YEAR)), counters.bytesIn, counters.bytesOut, counters.packetsIn, counters.packetsOut);
        // yesterday's record may still change
        calendar.setTimeInMillis(DeviceUtils.getCurrentTimeMillis());
        calendar.add(Calendar.DAY_OF_YEAR, -1);
        counters = store.getDayTraffic(calendar);
        putDay(Integer.valueOf(calendar.get(Calendar.DAY_OF_YEAR)), counters.bytesIn, counters.bytesOut, counters.packetsIn, counters.packetsOut);
    }

    @Override
    public final void finish() {
        // Only the snapshot is dropped; the live daily records remain.
        dayCache.clear();
    }
}
