/*
 * Writes device-state records to the "J" metadata report. It covers power-save and idle changes,
 * cell connection changes, roaming and network-type changes, level changes, and messages from the
 * sensor registry. Each record is brace-tagged text built in a StringBuilder and handed to
 * SdkCore.writeMetadataFile through send. With the cell-history flag set, cell-change times also
 * go into a TreeMap that lock guards on writes and pruning. Every two hours that map is pruned to
 * 30 minutes and handed to a PersistTask on the computation scheduler. recordSignalSample opens a
 * level sample, and flushSignalChange reports any change from it and closes it.
 */
package com.tm.trace;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.fragment.app.a_2;

import com.tm.battery.BatteryState;
import com.tm.battery.ConnectionStatus;
import com.tm.battery.DeviceStatus;
import com.tm.cell.DeviceUtils;
import com.tm.cell.NetworkUtils;
import com.tm.cell2.CellState;
import com.tm.core2.ServiceLocator;
import com.tm.ims.Schedulers;
import com.tm.location.SensorCollector;
import com.tm.log.ReportProvider;
import com.tm.log.SdkCore;
import com.tm.netapi.TelephonyProvider;
import com.tm.roaming.RoamingDetector;
import com.tm.signal.CellSignalInfo;
import com.tm.telephony.listener.ActivityModeListener;
import com.tm.telephony.listener.CellInfoListener;
import com.tm.telephony.listener.NetworkTypeListener;
import com.tm.time.TimeUtils;
import com.tm.util.StateKey;

import ui.ListRatingViewHolder;

import java.util.SortedMap;
import java.util.TreeMap;

public class DeviceStateLogger implements ReportProvider, Handler.Callback, CellInfoListener, ActivityModeListener, NetworkTypeListener {
    public long lastRegTime = 0;
    public long lastLogTime = 0;
    public long lastSummaryTime = 0;
    /**
     * Bound to the creating thread's Looper with this as its callback; it is the target registered
     * with the sensor registry in recordSignalSample.
     */
    public final Handler handler = new Handler(this);
    public final SensorCollector registry;
    public final SdkCore coreModule;
    public final TelephonyProvider phoneStatus;
    /**
     * Null unless the cell-history flag was set at construction. Maps event time in milliseconds
     * to the cell state's hash code.
     */
    public TreeMap timestamps = null;
    public final Object lock = new Object();
    /**
     * Level sample opened by recordSignalSample and closed by flushSignalChange; null when none is
     * open.
     */
    public SignalSample pendingSample = null;

    public DeviceStateLogger(SensorCollector registry, SdkCore core) {
        coreModule = core;
        phoneStatus = ServiceLocator.getCellProvider();
        this.registry = registry;
        // Starting the summary clock here delays the first history persist by at least two hours.
        lastSummaryTime = DeviceUtils.getCurrentTimeMillis();

        if (SdkCore.getFeatureFlags().cellHistoryEnabled) {
            timestamps = new TreeMap();
        }

        // Registration runs last, after every field is set, because callbacks can reach this
        // object from then on.
        core.moduleRegistry.addCallListener(this);
        core.moduleRegistry.signalObserver.add(this);
        core.moduleRegistry.bluetoothObserver.add(this);
        core.addHeaderMessage(this);
    }

    /**
     * Produces t{<formatted time>|<eventCode>}. The codes used here are 1 for level changes, 5 for
     * registry messages and 6 for connection records.
     */
    public static StringBuilder appendTimestamp(StringBuilder b, int eventCode, long ts) {
        b.append("t{");
        b.append(TimeUtils.formatTimestampWithOffset(ts));
        b.append("|");
        b.append(eventCode);
        b.append("}");
        return b;
    }

    @Override
    public final void onPowerSaveChanged(ConnectionStatus status) {
        // Yields psm{st{<ordinal>}t{..}bi{..}nwt{..}}: the first } closes st and the last one
        // closes psm.
        StringBuilder builder = ListRatingViewHolder.newStringBuilder("psm{st{");
        builder.append(status.ordinal());
        builder.append("}");
        appendDeviceState(builder);
        builder.append("}");
        send(builder);
    }

    public final void flushSignalChange() {
        long now = DeviceUtils.getElapsedRealtime();
        BatteryState batteryState = coreModule.getLastCellInfo();
        if (pendingSample == null) {
            return;
        }
        int lvl = batteryState.level;

        // Only a changed level is reported. For example, a sample of 40 opened 90 500 units
        // earlier with a current level of 35 divides to 90.5, rounds to 91 and gives
        // bi2{5b|40|35}.
        if (Math.abs(pendingSample.count - lvl) > 0) {
            StringBuilder sb = new StringBuilder();
            appendTimestamp(sb, 1, DeviceUtils.getCurrentTimeMillis());
            if (pendingSample != null) {
                long dur = Math.round((now - pendingSample.timestamp) / 1000.0);
                sb.append("bi2{").append(Long.toHexString(dur)).append("|").append(pendingSample.count)
                        .append("|").append(lvl).append("}");
            }
            send(sb);
        }
        // The sample is dropped whether or not a record was written, so the next
        // recordSignalSample opens a new one.
        pendingSample = null;
    }

    @Override
    public final void onCellLocation(CellState celState, int cid) {
        try {
            if (coreModule == null) {
                return;
            }
            if (celState == null) {
                return;
            }
            long ct = DeviceUtils.getCurrentTimeMillis();
            // Connection records are throttled to one per 15 minutes. lastLogTime starts at 0, so
            // the first call always logs.
            if (ct - lastLogTime > SUMMARY_CONNECTION_INTERVAL) {
                lastLogTime = ct;

                StringBuilder sb = new StringBuilder();
                appendTimestamp(sb, 6, DeviceUtils.getCurrentTimeMillis());
                appendConnection(celState, sb);
                if (sb != null) {
                    send(sb);
                }
            }

            if (timestamps == null) {
                return;
            }
            // Puts are allowed while the size is at most 1000, so the map can reach 1001 entries.
            // A second event in the same millisecond overwrites the first.
            if (timestamps.size() <= MAX_EVENTS_PER_SUMMARY) {
                synchronized (lock) {
                    timestamps.put(DeviceUtils.getCurrentTimeMillis(), celState.hashCode());
                }
            }
            flushIfDue();
        } catch (Exception e) {
            SdkCore.logException(e);
        }
    }

    /**
     * Appends c{|<StateKey text>}, built from the cell state, its location code, its network type
     * code and the roaming flag. A null state leaves the builder untouched.
     */
    public static StringBuilder appendConnection(CellState cellState, StringBuilder builder) {
        if (cellState == null) {
            return builder;
        }

        StateKey key = new StateKey();
        boolean usingRoaming = NetworkUtils.isRoaming();
        key.signal = cellState;
        key.label = cellState.cellLocation.getCode();
        key.count = cellState.type.getCode();
        key.flag = usingRoaming;

        builder.append("c{").append('|').append(key.toString()).append("}");
        return builder;
    }

    private static final long MAX_EVENTS_PER_SUMMARY = 1000;
    /**
     * Two hours (7 200 000 ms) between history persists. The intervals below are 15 minutes, 30
     * minutes and one minute.
     */
    private static final long SUMMARY_CYCLIC_INTERVAL = (60 * 1000 * 120);
    private static final long SUMMARY_CONNECTION_INTERVAL = (60 * 1000 * 15);
    private static final long SUMMARY_MAX_AGE = (60 * 1000 * 30);
    private static final long TIME_PER_SIGNAL_SAMPLE = 60 * 1000;

    /**
     * Removes entries older than ts minus 30 minutes from the live map, but returns a clone taken
     * before removal, so the returned map still holds them. headMap excludes its bound: with ts 10
     * 000 000, key 8 199 999 is removed and 8 200 000 is kept. timestamps must not be null here.
     */
    public final TreeMap pruneTimestamps(long ts) {
        synchronized (lock) {
            TreeMap histCopy = (TreeMap) timestamps.clone();
            if (histCopy != null) {
                SortedMap toRemove = histCopy.headMap(ts - SUMMARY_MAX_AGE);
                if (toRemove == null) {
                    return histCopy;
                }

                for (Object ets : toRemove.keySet()) {
                    if (timestamps.containsKey(ets)) {
                        this.timestamps.remove(ets);
                    }
                }
                return histCopy;
            } else {
                return null;
            }
        }
    }

    @Override
    public final String getReportName() {
        return "v{1}";
    }

    @Override
    public final ReportProvider.ReportWriter getReportWriter() {
        return null;
    }

    @Override
    public final void onIdleModeChanged(DeviceStatus deviceStatus) {
        StringBuilder builder = ListRatingViewHolder.newStringBuilder("doz{st{");
        builder.append(deviceStatus.ordinal());
        builder.append("}");
        appendDeviceState(builder);
        builder.append("}");
        this.send(builder);
    }

    @Override
    public final boolean handleMessage(Message message) {
        try {
            switch (message.what) {
                case 2:
                    if (message.obj == null || TextUtils.isEmpty((String) message.obj)) {
                        break;
                    }
                    StringBuilder builder = new StringBuilder();
                    appendTimestamp(builder, 5, DeviceUtils.getCurrentTimeMillis());
                    builder.append(message.obj);
                    send(builder);
                    break;
            }
        } catch (Exception e) {
            SdkCore.logException(e);
        }
        return false;
    }

    @Override
    public final String getReportId() {
        // The id also names the metadata file that send writes to.
        return "J";
    }

    @Override
    public final void onNetworkTypeChanged(RoamingDetector.RoamingState state) {
        logServiceState(state);
    }

    /**
     * Writes one record to the "J" metadata file; nothing is written when coreModule is null.
     */
    public final void send(StringBuilder builder) {
        if (coreModule != null) {
            SdkCore.writeMetadataFile(this.getReportId(), builder.toString());
        }
    }

    @Override
    public final void onSignalChanged(CellSignalInfo signalInfo, int cid) {
    }

    /**
     * Persists at most once per two hours, handing the pruned copy to PersistTask on the
     * computation scheduler instead of writing on the calling thread.
     */
    public final void flushIfDue() {
        if (timestamps == null) {
            return;
        }
        long ct = DeviceUtils.getCurrentTimeMillis();
        if (ct - lastSummaryTime > SUMMARY_CYCLIC_INTERVAL) {
            lastSummaryTime = ct;
            TreeMap histCopy = pruneTimestamps(ct);
            if (histCopy != null) {
                Schedulers.getComputationScheduler().execute(new PersistTask(this, histCopy));
            }
        }
    }

    /**
     * Writes rsc{t{..}roa{..}nwt{..}c{..}}. The connection part is left out when no cell provider
     * was found at construction.
     */
    public final void logServiceState(RoamingDetector.RoamingState state) {
        StringBuilder builder = a_2.a(1024, "rsc{t{");
        builder.append(TimeUtils.formatTimestampWithOffset(DeviceUtils.getCurrentTimeMillis())).append("}");
        builder.append("roa{").append(state.getCode()).append("}");
        builder.append("nwt{").append(NetworkUtils.getRadioTechnologyInfo().code).append("}");
        TelephonyProvider phoneStatus = this.phoneStatus;
        if (phoneStatus != null) {
            appendConnection(SdkCore.getLastCellInfo(phoneStatus), builder);
        }
        builder.append("}");
        this.send(builder);
    }

    /**
     * Toggles the open sample. With none open it stores the current level and elapsed time;
     * otherwise it discards the open one without reporting. Separately, at most once a minute it
     * registers the handler with the sensor registry under code 2 and requests a state update.
     */
    public final void recordSignalSample() {
        long nowElapsed = DeviceUtils.getElapsedRealtime();
        if (this.pendingSample == null) {
            int cid = coreModule.getLastCellInfo().level;
            SignalSample ss = new SignalSample();
            ss.timestamp = nowElapsed;
            ss.count = cid;
            pendingSample = ss;
        } else {
            pendingSample = null;
        }

        if (Math.abs(nowElapsed - lastRegTime) > TIME_PER_SIGNAL_SAMPLE) {
            lastRegTime = nowElapsed;
            this.registry.register(DeviceStateLogger.class, this.handler, 2);
            this.registry.requestStateUpdate(DeviceStateLogger.class);
        }
    }

    /**
     * Shared tail of the psm and doz records: time, the level from getLastCellInfo, and the radio
     * technology code.
     */
    public final void appendDeviceState(StringBuilder builder) {
        builder.append("t{").append(TimeUtils.formatTimestampWithOffset(DeviceUtils.getCurrentTimeMillis())).append("}");
        builder.append("bi{").append(coreModule.getLastCellInfo().level).append("}");
        builder.append("nwt{").append(NetworkUtils.getRadioTechnologyInfo().code).append("}");
    }

    public class SignalSample {
        public long timestamp;
        public int count;
    }
}
