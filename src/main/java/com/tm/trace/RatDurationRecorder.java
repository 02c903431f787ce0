/*
 * Keeps per-RAT duration records in memory and commits them to the RATDuration table as a
 * CleanupTask. The constructor restores last update time, last RAT and display state from
 * CorePrefs and loads existing records from the database. isEligible copies the records into
 * pending, and apply stores pending in one transaction. apply then trims old records in memory,
 * and finish empties pending.
 */
package com.tm.trace;

import android.text.format.DateUtils;

import com.tm.cell.DeviceUtils;
import com.tm.events.CorePrefs;
import com.tm.log.SdkCore;
import com.tm.telephony.listener.DisplayStateReceiver;
import com.tm.time.TimeUtils;
import com.tm.util.CleanupTask;
import com.tm.util.ConnTestDb;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RatDurationRecorder implements CleanupTask {

    /**
     * Static, so it is shared by every instance; it guards the pruning of records.
     */
    public static final Object lock = new Object();

    public ArrayList records = new ArrayList();

    /**
     * The currently active records that need to be commited to the database
     */
    public final ArrayList pending = new ArrayList();
    public long lastUpdate = 0;
    public int lastRat = 0;
    public boolean displayOn = false;

    /**
     * Restores the stored state and loads the records from the database
     */
    public RatDurationRecorder() {

        lastUpdate = CorePrefs.getLastRatSsTs();
        lastRat = CorePrefs.getIntPref("KEY_LAST_RAT", 0);
        // Stored as an int; only a stored STATE_ON value counts as on, and the STATE_UNKNOWN
        // default reads as off.
        displayOn = CorePrefs.getIntPref("PREFKEY_DISPLAY_STATE", DisplayStateReceiver.DisplayState.STATE_UNKNOWN.getValue()) == DisplayStateReceiver.DisplayState.STATE_ON.getValue();
        try {
            final ConnTestDb db = SdkCore.instance.database;
            // No database yields an empty list; a load failure is logged and also leaves an empty
            // list.
            this.records = (db != null) ? db.loadRatDurations() : new ArrayList();
        } catch (Exception e) {
            SdkCore.logException(e);
            this.records = new ArrayList();
        }


    }

    @Override
    public final boolean isEligible() {
        List p = pending;
        p.clear();
        // ArrayList.addAll returns true only when it added something, so the task is eligible only
        // while records is non-empty.
        return p.addAll(records);
    }

    @Override
    public final void apply(ConnTestDb h) {
        ArrayList pending = this.pending;

        if (pending == null) {
            return;
        }

        // 35 days before today's start: if today starts at D, rows with ts at or below D minus 3
        // 024 000 000 ms are deleted.
        long boundary = TimeUtils.startOfDay(DeviceUtils.getCurrentTimeMillis()) - DateUtils.DAY_IN_MILLIS * 35;
        try {
            h.database.beginTransaction();
            try {
                String whereClause = "(ts <= " + boundary + ")";
                h.database.delete("RATDuration", whereClause, null);
                for (Object obj : pending) {
                    TrafficKey slot = (TrafficKey) obj;
                    // Bind order 1–4 must match the statement: timestamp, RAT type, roaming flag as
                    // 0/1, duration.
                    h.ratDurationStatement.bindLong(1, slot.timestamp);
                    h.ratDurationStatement.bindLong(2, slot.type);
                    h.ratDurationStatement.bindLong(3, slot.roaming ? 1 : 0);
                    h.ratDurationStatement.bindLong(4, slot.duration);
                    h.ratDurationStatement.execute();
                }
                h.database.setTransactionSuccessful();
            } catch (Exception e) {
                SdkCore.logException(e);
                // On failure the transaction ends without setTransactionSuccessful and pruning is
                // skipped, so the in-memory records stay.
                return;
            } finally {
                h.database.endTransaction();
            }
        } catch (Exception e) {
            SdkCore.logException(e);
            return;
        }


        // Prune list
        synchronized (lock) {
            List list = this.records;
            if (list != null && !list.isEmpty()) {
                // Records from the start of yesterday onward are kept; older ones are removed, and
                // one exactly at the boundary stays.
                final long minUndayStart = TimeUtils.startOfDay(DeviceUtils.getCurrentTimeMillis()) - DateUtils.DAY_IN_MILLIS;
                Iterator iterator = this.records.iterator();
                while (iterator.hasNext()) {
                    TrafficKey nextSlot = (TrafficKey) iterator.next();
                    if (nextSlot.timestamp < minUndayStart) {
                        iterator.remove();
                    }
                }
            }
        }
    }

    @Override
    public final void finish() {
        pending.clear();
    }

    @Override
    public final String toString() {
        // One record per line, each ending in CRLF; an empty string when there are no records.
        StringBuilder sb = new StringBuilder(1024);

        List list = this.records;
        if ((list != null) && (!list.isEmpty())) {
            for (Object record : list) {
                sb.append(((TrafficKey) record).toString());
                sb.append("\r\n");
            }
        }
        return sb.toString();
    }
}
