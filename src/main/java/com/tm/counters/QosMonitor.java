/*
 * Measures how long the device spends in service states 0 to 3 (in service, out of service,
 * emergency only, power off) and rolls the totals into per-day snapshots for a QOS table.
 * onServiceStateChanged credits the closing interval to the old state, with accrueElapsed
 * splitting intervals that cross midnight and snapshotting the pre-midnight part, then starts a
 * new interval. Totals are saved to preferences at most every 60 seconds unless forced, and the
 * constructor reads them back. As a CleanupTask, isEligible fixes the snapshot's day, apply stores
 * it, prunes old days and zeroes the totals, and finish discards it.
 */
package com.tm.counters;

import android.telephony.ServiceState;
import android.telephony.TelephonyManager;

import com.tm.cell.DeviceUtils;
import com.tm.core2.ServiceLocator;
import com.tm.core2.TelephonyManagerWrapper;
import com.tm.events.CorePrefs;
import com.tm.events.PreferencesWriter;
import com.tm.log.SdkCore;
import com.tm.time.TimeUtils;
import com.tm.util.CleanupTask;
import com.tm.util.ConnTestDb;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.TreeMap;

public class QosMonitor implements CleanupTask {

    /**
     * Wall-clock start of the running interval; only its day of year is read, to detect intervals
     * that crossed midnight. Until the first state change it holds the construction time.
     */
    public final GregorianCalendar stateCalendar;
    /**
     * Wall-clock time of the last preference write by storeCounters, used to throttle writes to
     * one per 60 seconds.
     */
    public long                  lastStoreMs;
    /**
     * State being timed: 0 in service, 1 out of service, 2 emergency only, 3 power off, and -1
     * while not timing. Codes outside 0 to 3 are never credited to any total.
     */
    public int                   currentState;
    /**
     * Elapsed-realtime start of the running interval; the monotonic clock keeps wall-clock changes
     * out of interval lengths.
     */
    public long                  stateStartMs;
    /**
     * Running totals per state in milliseconds since the last database store; apply zeroes them.
     */
    public long                  inServiceMs;
    public long                  emergencyOnlyMs;
    public long                  outOfServiceMs;
    public long                  powerOffMs;

    /**
     * Snapshot waiting for apply; saveDaySnapshot creates it only when null, so later calls reuse
     * the first totals until apply or finish clears it.
     */
    public QosSnapshot       currentSnapshot;
    /**
     * Day of year the pending snapshot is written under, copied from storeCalendar by isEligible.
     */
    public int               snapshotDay;
    /**
     * In-memory snapshots keyed by Integer day of year, read by appendDailyReport and pruned to
     * about 60 days by apply.
     */
    public TreeMap           daySnapshots;
    /**
     * Scratch calendar for turning the current time into a day of year; several methods share it,
     * so its value holds only right after it is set.
     */
    public final GregorianCalendar tempCalendar;
    /**
     * Day of the last database store; snapshots are keyed by it, so a snapshot belongs to the day
     * its totals began, not the day it is taken.
     */
    public final GregorianCalendar storeCalendar;

    public QosMonitor() {
        daySnapshots = new TreeMap();
        currentSnapshot = null;
        snapshotDay = -1;
        stateCalendar = new GregorianCalendar();
        storeCalendar = new GregorianCalendar();
        tempCalendar = new GregorianCalendar();
        // Without a saved store time the current time is used, so a first run treats today as the
        // store day.
        storeCalendar.setTimeInMillis(
                CorePrefs.getLongPref("qos.last_db_store", DeviceUtils.getCurrentTimeMillis()));
        // Totals survive restarts through these keys, which storeCounters writes.
        inServiceMs = CorePrefs.getLongPref("qos.inservice", 0L);
        emergencyOnlyMs = CorePrefs.getLongPref("qos.emergencyonly", 0L);
        outOfServiceMs = CorePrefs.getLongPref("qos.outofservice", 0L);
        powerOffMs = CorePrefs.getLongPref("qos.poweroff", 0L);
        stateStartMs = DeviceUtils.getElapsedRealtime();
        // The starting state comes from signal strength, with -1 as the fallback. stateStartMs
        // starts at now, so the first interval covers only time since construction.
        currentState = ((TelephonyManagerWrapper) ServiceLocator.getCellProvider())
                .getServiceStateInfo().getStateOrDefault(-1);
        // Counts as a write just done, so an unforced storeCounters call within the next 60
        // seconds writes nothing.
        lastStoreMs = DeviceUtils.getCurrentTimeMillis();
    }

    /**
     * Returns the part of the running interval to credit after the latest day change. If the
     * interval started today, all of it is returned. Otherwise the elapsed time is split in
     * proportion to wall-clock time: the share before midnight goes to the current state's total,
     * saveDaySnapshot runs, and the share after is returned for the caller to add. Example: start
     * 23:00, now 01:00, elapsed 7,200,000 ms gives daySpan 7,200,000 and msPastMidnight 3,600,000,
     * so 3,600,000 is credited here and 3,600,000 returned.
     */
    public final long accrueElapsed(long nowElapsed) {
        tempCalendar.setTimeInMillis(DeviceUtils.getCurrentTimeMillis());

        if (stateCalendar.get(Calendar.DAY_OF_YEAR) == tempCalendar.get(Calendar.DAY_OF_YEAR)) {
            return nowElapsed - stateStartMs;
        }

        // State crossed midnight(s)
        int msPastMidnight = tempCalendar.get(Calendar.HOUR_OF_DAY) * 3600000
                + tempCalendar.get(Calendar.MINUTE) * 60000
                + tempCalendar.get(Calendar.SECOND) * 1000;

        long daySpan = tempCalendar.getTimeInMillis() - stateCalendar.getTimeInMillis();
        long todayMs;
        long remainingMs;

        if (daySpan >= 0) {
            long elapsed = nowElapsed - stateStartMs;
            // (daySpan - msPastMidnight) / daySpan is the wall-clock fraction of the interval
            // before midnight, applied to the monotonic elapsed time.
            todayMs = (elapsed * (daySpan - msPastMidnight)) / daySpan;
            remainingMs = elapsed - todayMs;
        } else {
            todayMs = 0L;
            remainingMs = nowElapsed - stateStartMs;
        }

        // The pre-midnight share goes to the state the interval was in; -1 gets nothing.
        switch (currentState) {
            case 0:
                inServiceMs += todayMs;
                break;
            case 1:
                outOfServiceMs += todayMs;
                break;
            case 2:
                emergencyOnlyMs += todayMs;
                break;
            case 3:
                powerOffMs += todayMs;
                break;
        }

        // Snapshots the totals, now including time up to midnight, before the caller adds the
        // post-midnight share.
        saveDaySnapshot();
        return remainingMs;
    }

    /**
     * Eligible only with a pending snapshot; as a side effect it pins snapshotDay to the store
     * day, so apply uses that day even if storeCalendar moves in between.
     */
    @Override
    public final boolean isEligible() {
        if (currentSnapshot != null) {
            snapshotDay = storeCalendar.get(Calendar.DAY_OF_YEAR);
            return true;
        }
        return false;
    }

    @Override
    public final void apply(ConnTestDb db) {
        QosSnapshot snapshot = currentSnapshot;
        if (snapshot == null) {
            return;
        }
        int day = snapshotDay;
        // Rows this many days back or more are deleted; at day 60 or below the cutoff wraps into
        // last year.
        long cutoffDay = day - 60;
        try {
            db.database.beginTransaction();
            try {
                // Drop rows older than 60 days and the row of the stored day before inserting it again
                String where;
                // Example: day 30 gives cutoff -30, so rows 31 to 335 go, keeping days 1 to 30 and
                // 336 onward from last year.
                if (cutoffDay < 1L) {
                    where = "(dtDay <= " + (cutoffDay + 365L) + " and dtDay > " + day + ")";
                } else {
                    where = "(dtDay <= " + cutoffDay + ")";
                }
                where = where + " or ( dtDay = " + day + ")";
                // Deleting the row for day first makes the insert replace any earlier value for
                // that day.
                db.database.delete("QOS", where, null);
                // Column order is day, in service, out of service, emergency only, power off;
                // appendDailyReport writes the middle two the other way round.
                db.qosInsertStatement.bindLong(1, day);
                db.qosInsertStatement.bindLong(2, snapshot.inServiceSec);
                db.qosInsertStatement.bindLong(3, snapshot.outOfServiceSec);
                db.qosInsertStatement.bindLong(4, snapshot.emergencyOnlySec);
                db.qosInsertStatement.bindLong(5, snapshot.powerOffSec);
                db.qosInsertStatement.execute();
                db.database.setTransactionSuccessful();
            } catch (Exception e) {
                SdkCore.logException(e);
                return;
            } finally {
                db.database.endTransaction();
            }
        } catch (Exception e) {
            SdkCore.logException(e);
            return;
        }
        // Cleared only after a committed insert.
        currentSnapshot = null;

        try {
            long connInService = CorePrefs.getLongPref("qos_connect.inservice", 0L);
            long connEmergencyOnly = CorePrefs.getLongPref("qos_connect.emergencyonly", 0L);
            long connOutOfService = CorePrefs.getLongPref("qos_connect.outofservice", 0L);
            long connPowerOff = CorePrefs.getLongPref("qos_connect.poweroff", 0L);

            // Each key is rewritten as its stored value minus the current total, read before the
            // totals are zeroed below; e.g. stored 5,000 and total 2,000 write 3,000.
            long deltaInService = -(inServiceMs - connInService);
            long deltaEmergencyOnly = -(emergencyOnlyMs - connEmergencyOnly);
            long deltaOutOfService = -(outOfServiceMs - connOutOfService);
            long deltaPowerOff = -(powerOffMs - connPowerOff);

            PreferencesWriter writer = new PreferencesWriter();
            writer.putLong("qos_connect.inservice", deltaInService);
            writer.putLong("qos_connect.emergencyonly", deltaEmergencyOnly);
            writer.putLong("qos_connect.outofservice", deltaOutOfService);
            writer.putLong("qos_connect.poweroff", deltaPowerOff);
            writer.applyChanges();
        } catch (Exception e) {
            SdkCore.logException(e);
        }

        // Totals restart from zero; time already credited now lives only in the stored row.
        inServiceMs = 0L;
        outOfServiceMs = 0L;
        emergencyOnlyMs = 0L;
        powerOffMs = 0L;
        long now = DeviceUtils.getCurrentTimeMillis();

        // storeCalendar moves only if the preference write succeeded, keeping memory and
        // preferences on the same store day.
        try {
            PreferencesWriter writer = new PreferencesWriter();
            writer.putLong("qos.last_db_store", now);
            writer.applyChanges();
            storeCalendar.setTimeInMillis(now);
        } catch (Exception e) {
            SdkCore.logException(e);
        }

        // Forced so the zeroed totals reach preferences at once; otherwise a restart within 60
        // seconds would restore the old totals.
        storeCounters(now, 0L, 0L, 0L, 0L, true);

        tempCalendar.setTimeInMillis(DeviceUtils.getCurrentTimeMillis());
        int currentDay = tempCalendar.get(Calendar.DAY_OF_YEAR);

        // Keys are copied into a set first so the TreeMap views are not being iterated while
        // entries are removed.
        HashSet<Integer> daysToRemove = new HashSet<>();
        // Keeps days from currentDay-60 up to yesterday; today and any higher day, which can only
        // be from last year, are dropped.
        if (currentDay > 60) {
            daysToRemove.addAll(daySnapshots.headMap(currentDay - 60).keySet());
            daysToRemove.addAll(daySnapshots.tailMap(currentDay).keySet());
        } else {
            daysToRemove.addAll(daySnapshots.subMap(currentDay, currentDay + 305).keySet());
        }

        for (Integer day2 : daysToRemove) {
            daySnapshots.remove(day2);
        }
    }

    /**
     * Writes the given totals when the last write is more than 60 seconds away in either
     * direction, or when force is set; otherwise does nothing. lastStoreMs is set before writing,
     * so a failed write still delays the next try.
     */
    public final void storeCounters(long timestamp, long inService, long emergencyOnly, long outOfService, long powerOff, boolean force) {
        try {
            if (Math.abs(timestamp - lastStoreMs) > 60000L || force) {
                lastStoreMs = timestamp;
                PreferencesWriter writer = new PreferencesWriter();
                writer.putLong("qos.inservice", inService);
                writer.putLong("qos.emergencyonly", emergencyOnly);
                writer.putLong("qos.outofservice", outOfService);
                writer.putLong("qos.poweroff", powerOff);
                writer.applyChanges();
            }
        } catch (Exception e) {
            SdkCore.logException(e);
        }
    }

    /**
     * Time accrues only while the SIM state is SIM_STATE_READY. Otherwise the state becomes -1 and the
     * running interval is dropped uncredited.
     */
    public final void onServiceStateChanged(ServiceState serviceState) {
        try {
            TelephonyManagerWrapper cp = (TelephonyManagerWrapper) ServiceLocator.getCellProvider();
            boolean simReady = cp.getSimState() == TelephonyManager.SIM_STATE_READY;
            if (!simReady) {
                currentState = -1;
                return;
            }
        } catch (Exception e) {
            SdkCore.logException(e);
            return;
        }

        try {
            // Not timing yet: start a fresh interval without crediting anything.
            if (currentState == -1) {
                currentState = serviceState.getState();
                stateStartMs = DeviceUtils.getElapsedRealtime();
                tempCalendar.setTimeInMillis(DeviceUtils.getCurrentTimeMillis());
                // If the last store was on an earlier day, snapshot the totals for that day before
                // timing resumes.
                if (storeCalendar.get(Calendar.DAY_OF_YEAR) != tempCalendar.get(Calendar.DAY_OF_YEAR)) {
                    saveDaySnapshot();
                }
                stateCalendar.setTimeInMillis(DeviceUtils.getCurrentTimeMillis());
                return;
            }

            // One reading ends this interval and starts the next, so no time is lost or counted
            // twice.
            long nowElapsed = DeviceUtils.getElapsedRealtime();
            long remaining = accrueElapsed(nowElapsed);

            // accrueElapsed already credited any pre-midnight share; this adds the rest.
            switch (currentState) {
                case 0:
                    inServiceMs += remaining;
                    break;
                case 1:
                    outOfServiceMs += remaining;
                    break;
                case 2:
                    emergencyOnlyMs += remaining;
                    break;
                case 3:
                    powerOffMs += remaining;
                    break;
            }

            // Throttled write, so preferences may lag the totals by up to 60 seconds.
            storeCounters(DeviceUtils.getCurrentTimeMillis(), inServiceMs, emergencyOnlyMs, outOfServiceMs, powerOffMs, false);

            currentState = serviceState.getState();
            stateStartMs = nowElapsed;
            stateCalendar.setTimeInMillis(DeviceUtils.getCurrentTimeMillis());
        } catch (Exception e) {
            SdkCore.logException(e);
        }
    }

    /**
     * Drops the pending snapshot without writing it; the totals are kept.
     */
    @Override
    public final void finish() {
        currentSnapshot = null;
    }

    /**
     * Appends yesterday's snapshot as QOS{v{2}e{time#in service#emergency only#out of
     * service#power off}}, with time set to 23:00 that day; appends nothing if no snapshot exists.
     */
    public final void appendDailyReport(StringBuilder sb) {
        // Reporting the current state again folds the running interval into the totals and
        // restarts it without changing state.
        ServiceState ss = new ServiceState();
        ss.setState(currentState);
        onServiceStateChanged(ss);

        // Yesterday is now minus 24 hours, mapped to a day of year key.
        long yesterdayMs = DeviceUtils.getCurrentTimeMillis() - 86400000L;
        tempCalendar.setTimeInMillis(yesterdayMs);
        QosSnapshot snapshot = (QosSnapshot) daySnapshots.get(tempCalendar.get(Calendar.DAY_OF_YEAR));

        if (snapshot != null) {
            sb.append("QOS{");
            sb.append("v{2}");

            tempCalendar.set(Calendar.HOUR_OF_DAY, 23);
            tempCalendar.set(Calendar.MINUTE, 0);
            tempCalendar.set(Calendar.SECOND, 0);
            tempCalendar.set(Calendar.MILLISECOND, 0);

            sb.append("e{");
            sb.append(TimeUtils.formatTimestampWithOffset(tempCalendar.getTimeInMillis()));
            sb.append("#");
            sb.append(snapshot.inServiceSec);
            sb.append("#");
            sb.append(snapshot.emergencyOnlySec);
            sb.append("#");
            sb.append(snapshot.outOfServiceSec);
            sb.append("#");
            sb.append(snapshot.powerOffSec);
            sb.append("}");

            sb.append("}");
        }
    }

    /**
     * Converts the totals to whole seconds, truncating, into a pending snapshot if none exists,
     * and files it under the day of the last store, replacing any entry for that day. Example:
     * 2,999 ms in service becomes 2 s.
     */
    public final void saveDaySnapshot() {
        if (currentSnapshot == null) {
            currentSnapshot = new QosSnapshot(
                    (int) (inServiceMs / 1000L),
                    (int) (emergencyOnlyMs / 1000L),
                    (int) (outOfServiceMs / 1000L),
                    (int) (powerOffMs / 1000L));
        }

        int today = storeCalendar.get(Calendar.DAY_OF_YEAR);
        if (daySnapshots.containsKey(today)) {
            daySnapshots.remove(today);
            daySnapshots.put(today, currentSnapshot);
        } else {
            daySnapshots.put(today, currentSnapshot);
        }
    }
}
