package com.tm.x;

import android.content.ContentValues;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.tm.cell.DeviceUtils;
import com.tm.events.CorePrefs;
import com.tm.core2.ServiceLocator;
import com.tm.util.ConnTestDb;
import com.tm.time.TimeUtils;
import com.tm.log.CDRData;
import com.tm.log.SdkCore;
import com.tm.log.TelemetryController;
import com.tm.calls.CallEntry;
import com.tm.calls.CallEvent;
import com.tm.calls.CallSession;
import com.tm.calls.CallSummary;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;

/**
 * Stores call detail record statistics.
 * <p>
 * This class manages the persistence of CDR data including call counts
 * and call durations per direction. It builds the records in two ways
 * depending on the SDK version and purges data older than 60 days.
 */
public final class CdrStatisticsStore {

    public final ConnTestDb dbHelper;
    public final CdrRecordBuilder recordBuilder;

    public long lastPurgeTime;
    public long lastUpdateTime;


    /**
     * Creates a new CDR statistics store with the specified database helper.
     * Initializes the last update time from preferences and immediately purges old data.
     *
     * @param helper the database helper for persistence
     */
    public CdrStatisticsStore(ConnTestDb helper) {
        // Persisted by store(), so after a restart the legacy path skips calls already counted.
        this.lastUpdateTime = CorePrefs.getLastCallTs(DeviceUtils.getCurrentTimeMillis());
        this.lastPurgeTime = DeviceUtils.getCurrentTimeMillis();
        this.dbHelper = helper;
        this.recordBuilder = new CdrRecordBuilder();

        // Forced because lastPurgeTime was just set to now, which would otherwise block the first
        // purge for 24 hours.
        purgeOld(true);
    }

    /**
     * Purges records older than 60 days from the CDR statistics table.
     * <p>
     * This method runs at most once per 24 hours unless forced. Records are
     * deleted based on a day-aligned cutoff calculated from the current local time.
     *
     * @param setTime if true, purges regardless of the time since the last purge
     */
    public final void purgeOld(boolean setTime) {
        // 86400000 ms is 24 hours. lastPurgeTime advances even when the delete fails, so a failed
        // purge is retried only after another 24 hours unless forced.
        if (DeviceUtils.getCurrentTimeMillis() > lastPurgeTime + 86400000L || setTime) {
            // Löscht alle älter als 60 Tage
            try {
                String[] args = new String[1];
                long now = DeviceUtils.getCurrentTimeMillis();
                // The offset is added before the modulo so the cut falls on local midnight, not
                // UTC midnight. With a +1 h offset, 23:30 UTC already counts as the next local
                // day.
                long localNow = now + TimeZone.getDefault().getOffset(now);
                // This is the start of the current local day minus 60 × 86400000 = 5184000000 ms.
                // The delete uses a strict "<", so rows stamped exactly at the cutoff are kept.
                long cutoff = localNow - localNow % 86400000L - 60 * 86400000L;
                SQLiteDatabase database = dbHelper.database;
                args[0] = String.valueOf(cutoff);
                database.delete("CdrStatistics", "dtTs < ? ", args);
            } catch (Exception e) {
                // Errors are logged and not rethrown, so construction and store() never fail
                // because of the purge.
                SdkCore.logException(e);
            }
            // Setzte die Löschzeit womit mind. 24 vergehen müssen für den nächsten Durchlauf
            lastPurgeTime = DeviceUtils.getCurrentTimeMillis();
        }
    }

    /**
     * Stores call detail records for the specified call sessions.
     * <p>
     * This method processes call session data to create CDR records that track:
     * <ul>
     *   <li>Call counts per direction</li>
     *   <li>Call durations per direction</li>
     * </ul>
     * <p>
     * The implementation adapts to the Android SDK version:
     * <ul>
     *   <li><b>SDK 16+:</b> Builds records per call session and per entry of its summaries</li>
     *   <li><b>Legacy SDK (pre-16):</b> Uses daily aggregation of the calls since the last update</li>
     * </ul>
     *
     * @param calls array of call sessions to process and store
     */
    public final void store(CallSession[] calls) {
        if (recordBuilder == null) {
            return;
        }

        // Read once, so the same instant is the legacy upper bound and the new lastUpdateTime.
        long currentTime = DeviceUtils.getCurrentTimeMillis();
        long lastTime = lastUpdateTime;
        CDRData[] cdrList;

        if (ServiceLocator.getSdkVersion() >= 16) {
            // New implementation for SDK >= 16 (Jelly Bean)
            cdrList = storeModern(calls);
        } else {
            // Legacy implementation for SDK < 16
            cdrList = storeLegacy(calls, currentTime, lastTime);
        }

        // Save the CDR records if we have any
        if (cdrList.length > 0) {
            for (CDRData cdr : cdrList) {
                // Records with a zero or negative value never create or change a row.
                if (cdr.value > 0) {
                    int updated;
                    try {
                        // Adds to an existing row keyed by day start, type and direction. An
                        // insert happens only when no row matched, which keeps one accumulating
                        // row per key.
                        String sql = "UPDATE OR ABORT CdrStatistics SET iValue = iValue + " + cdr.value
                                + " WHERE dtTs = ? AND iType = ? AND iDir = ?";
                        SQLiteStatement statement = dbHelper.database.compileStatement(sql);
                        try {
                            statement.bindLong(1, TimeUtils.getDayStart(cdr.timestamp));
                            statement.bindLong(2, cdr.type);
                            statement.bindLong(3, cdr.direction);
                            // The number of changed rows; 0 means no row exists yet for this key.
                            updated = statement.executeUpdateDelete();
                        } finally {
                            statement.close();
                        }
                    } catch (SQLException e) {
                        SdkCore.logException(e);
                        // A failed update is treated as "no row", so an insert is attempted next.
                        updated = 0;
                    }
                    // No existing row for this day, type and direction: insert a new one
                    if (updated <= 0) {
                        ContentValues values = new ContentValues(4);
                        values.put("dtTs", Long.valueOf(TimeUtils.getDayStart(cdr.timestamp)));
                        values.put("iType", Integer.valueOf(cdr.type));
                        values.put("iDir", Integer.valueOf(cdr.direction));
                        values.put("iValue", Integer.valueOf(cdr.value));
                        try {
                            dbHelper.database.insert("CdrStatistics", null, values);
                        } catch (Exception e) {
                            SdkCore.logException(e);
                        }
                    }
                }
            }

            // This runs whenever the list is non-empty, even if every record was skipped for a
            // non-positive value.
            TelemetryController telemetry = SdkCore.instance.coreState;
            if (telemetry != null) {
                telemetry.flushQueue();
            }
        }

        for (CDRData cdr : cdrList) {
            int type = cdr.type;
        }

        // Update last update time
        lastUpdateTime = currentTime;
        CorePrefs.setLastCallTs(currentTime);

        // Not forced, so the purge runs at most once per 24 hours.
        purgeOld(false);
    }

    /**
     * Builds records per session from its summary, or from its entries when the summary is
     * missing. It also adds records for the inner summaries. Null sessions are skipped, and
     * lastUpdateTime is not applied here.
     */
    private CDRData[] storeModern(CallSession[] calls) {
        ArrayList list = new ArrayList<>();
        for (CallSession call : calls) {
            if (call != null) {
                CallSummary summary = call.summary;
                long timestamp;
                int duration;
                int type;
                // Without a summary, the start comes from connected, then ringing. A -1 timestamp
                // later excludes the call through the timestamp > 0 check.
                if (summary == null) {
                    CallEntry connected = call.connected;
                    if (connected != null) {
                        timestamp = connected.timestamp;
                    } else {
                        CallEntry ringing = call.ringing;
                        if (ringing != null) {
                            timestamp = ringing.timestamp;
                        } else {
                            timestamp = -1L;
                        }
                    }
                    long endTime = call.getEndTime();
                    CallEntry start = call.connected;
                    long startTime;
                    if (start != null) {
                        startTime = start.timestamp;
                    } else {
                        CallEntry ringing = call.ringing;
                        startTime = ringing != null ? ringing.timestamp : -1L;
                    }
                    // Milliseconds are rounded to seconds: 2400 ms gives 2 and 2500 ms gives 3. An
                    // end before the start gives a negative duration, which the check below drops.
                    duration = Math.round((endTime - startTime) / 1000.0F);
                    // The type picks the record set in buildRecords: 3 when never connected, 2
                    // when connected without ringing, 1 when both are present.
                    type = call.connected == null ? 3 : call.ringing == null ? 2 : 1;
                } else {
                    timestamp = summary.timestamp;
                    duration = summary.duration;
                    type = summary.type;
                    // Types above 7 are replaced by the same entry-based rule. Values 0 to 7 other
                    // than 1 to 3 build no records.
                    if (type > 7) {
                        if (call.connected == null) {
                            type = 3;
                        } else if (call.ringing == null) {
                            type = 2;
                        } else {
                            type = 1;
                        }
                    }
                }
                if (duration > 0 && timestamp > 0L) {
                    // The first argument is the value stored in the duration record; the second
                    // selects the record set.
                    list.addAll(CdrRecordBuilder.buildRecords(duration, type, timestamp));
                }
                TreeMap summaries = call.summaries;
                // The first and the last entry are dropped before the rest is recorded
                if (summaries != null && !summaries.isEmpty() && summaries.size() > 2) {
                    summaries.pollFirstEntry();
                    summaries.pollLastEntry();
                    for (Map.Entry entry : (Set<Map.Entry>) summaries.entrySet()) {
                        CallSummary value = (CallSummary) entry.getValue();
                        if (value != null) {
                            int entryDuration = value.duration;
                            if (entryDuration > 0) {
                                long entryTimestamp = value.timestamp;
                                if (entryTimestamp > 0L) {
                                    list.addAll(CdrRecordBuilder.buildRecords(entryDuration, value.type, entryTimestamp));
                                }
                            }
                        }
                    }
                }
            }
        }
        CDRData[] cdrList = new CDRData[list.size()];
        list.toArray(cdrList);
        return cdrList;
    }

    /**
     * Aggregates calls whose connected time lies strictly between lastTime and currentTime into
     * six records per day run. An empty array returns an empty result.
     */
    private CDRData[] storeLegacy(CallSession[] calls, long currentTime, long lastTime) {
        CDRData[] cdrList = new CDRData[0];
        if (calls.length != 0) {
            ArrayList list = new ArrayList<>();
            CDRData incomingCount = new CDRData(0, 1);
            CDRData incomingDuration = new CDRData(1, 1);
            CDRData incomingMissed = new CDRData(2, 1);
            CDRData outgoingCount = new CDRData(0, 0);
            CDRData outgoingDuration = new CDRData(1, 0);
            CDRData outgoingMissed = new CDRData(2, 0);
            // The initial set is replaced by the first matching call, because lastDay 0 differs
            // from that call's day. Its unused records keep value 0 and are dropped by
            // filterValid.
            list.add(incomingCount);
            list.add(incomingDuration);
            list.add(incomingMissed);
            list.add(outgoingCount);
            list.add(outgoingDuration);
            list.add(outgoingMissed);
            long lastDay = 0L;
            for (CallSession call : calls) {
                CallEntry connected = call.connected;
                long timestamp;
                if (connected == null) {
                    timestamp = -1L;
                } else {
                    timestamp = connected.timestamp;
                }
                // Calls that never connected have timestamp -1 and fall outside the window.
                if (lastTime < timestamp && timestamp < currentTime) {
                    long day = TimeUtils.getDayStart(timestamp);
                    // A new day starts a new set of records
                    if (lastDay != day) {
                        incomingCount = new CDRData(0, 1);
                        incomingDuration = new CDRData(1, 1);
                        incomingMissed = new CDRData(2, 1);
                        outgoingCount = new CDRData(0, 0);
                        outgoingDuration = new CDRData(1, 0);
                        outgoingMissed = new CDRData(2, 0);
                        list.add(incomingCount);
                        list.add(incomingDuration);
                        list.add(incomingMissed);
                        list.add(outgoingCount);
                        list.add(outgoingDuration);
                        list.add(outgoingMissed);
                        lastDay = day;
                    }
                    CallSummary summary = call.summary;
                    int duration;
                    if (summary != null) {
                        duration = summary.duration;
                    } else {
                        duration = 0;
                    }
                    // A missing summary or a zero summary duration falls back to the entry times.
                    if (duration == 0) {
                        long endTime = call.getEndTime();
                        CallEntry start = call.connected;
                        long startTime;
                        if (start != null) {
                            startTime = start.timestamp;
                        } else {
                            CallEntry ringing = call.ringing;
                            startTime = ringing != null ? ringing.timestamp : -1L;
                        }
                        duration = Math.round((endTime - startTime) / 1000.0F);
                    }
                    CallEvent ringing = call.ringing;
                    // A call with ringing counts for direction 1. A connected call without ringing
                    // counts for direction 0. The missed records only receive timestamps, so their
                    // value stays 0 and filterValid drops them.
                    if (ringing != null && duration > 0) {
                        incomingCount.value++;
                        incomingDuration.value += duration;
                        // Each record keeps the timestamp of the last matching call of its day.
                        incomingCount.timestamp = timestamp;
                        incomingDuration.timestamp = timestamp;
                        incomingMissed.timestamp = timestamp;
                    } else if (ringing == null && call.connected != null && duration > 0) {
                        outgoingCount.value++;
                        outgoingDuration.value += duration;
                        outgoingCount.timestamp = timestamp;
                        outgoingDuration.timestamp = timestamp;
                        outgoingMissed.timestamp = timestamp;
                    }
                }
            }
            // Drops records with a non-positive value or timestamp before conversion.
            cdrList = (CDRData[]) CdrRecordBuilder.filterValid(list).toArray(new CDRData[0]);
        }
        return cdrList;
    }

}
