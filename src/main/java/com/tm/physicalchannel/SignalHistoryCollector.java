/*
 * Tracks how long the data connection spends in each network and cell state and builds the
 * SIGNALHISTO report from that. Telephony callbacks close the running SignalSnapshot through
 * recordElapsed, which feeds SignalStrengthModel, adds the span to a DailySignalStats keyed by the
 * snapshot, and counts cell key changes; the snapshot is then refreshed or replaced. onEnter
 * registers the callbacks and starts a new snapshot; onExit unregisters them, closes the span and
 * flushes. flush writes the report through appendTo, which empties both maps under the lock.
 */
package com.tm.physicalchannel;

import com.tm.cell.DeviceUtils;
import com.tm.cell2.CellInfoRecord;
import com.tm.cell2.CellState;
import com.tm.core2.ServiceLocator;
import com.tm.core2.TelephonyManagerWrapper;
import com.tm.log.ReportProvider;
import com.tm.log.SdkCore;
import com.tm.signal.CellSignalInfo;
import com.tm.telephony.listener.CellInfoListener;
import com.tm.telephony.listener.DataActivityListener;
import com.tm.telephony.listener.DisplayStateReceiver;
import com.tm.telephony.listener.ReceiverStateListener;
import com.tm.telephony.listener.TelephonyObservers;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Collects the signal history report per network state.
 * The shared maps are guarded by the lock.
 */
public class SignalHistoryCollector
        implements ReportProvider, ReceiverStateListener, DataActivityListener, CellInfoListener {
    /**
     * Shared model singleton, reassigned by every constructor call.
     */
    public static SignalStrengthModel store;
    /**
     * Time recorded since the last flush; flush(false) writes only once it exceeds 900000 ms, i.e.
     * 15 minutes.
     */
    public long totalMillis = 0;

    /*
     * Change counts per cell key
     */
    public final HashMap hashCounts = new HashMap<>(10);

    /*
     * Signal duration history per day
     */
    public final HashMap statsByState = new HashMap<>(10);

    public SignalSnapshot current = null;
    /**
     * Guards hashCounts and statsByState; totalMillis and current are changed outside it.
     */
    public final Object lock = new Object();

    public SignalHistoryCollector() {
        super();

        SdkCore.instance.moduleRegistry.addWifiListener(this);

        current = new SignalSnapshot();

        store = SignalStrengthModel.getInstance();
    }

    @Override
    @SuppressWarnings("PMD.LocalVariableNamingConventions")
    public final void onSignalChanged(CellSignalInfo ni, int reason) {
        if (ni.types.contains(CellInfoRecord.ConnectionType.DATA)) {
            if ((current != null)
                    && (current.connectionState != null)
                    && current.connectionState.isInvalid()
                    && !ni.isInvalid()) {
                // Replace an invalid signal state with a valid one received shortly after
                double diff = Math.abs(ni.createTime - current.startTime);
                // If an invalid state is followed by a valid one less than 30000 from the
                // snapshot's start, the whole span before it is recorded as valid.
                if (diff < 30000) {
                    current.connectionState = ni;
                }
            }
            // Closes the previous span before replacing it, so each signal change ends one
            // recorded interval and starts the next.
            recordElapsed();
            current = new SignalSnapshot(ni);
        }
    }

    @Override
    public final void onCellLocation(CellState details, int reason) {
        if (details.supports(CellInfoRecord.ConnectionType.DATA)) {
            // Recording must come first, because refresh resets startTime and the cell key and
            // sets changed when the key moves.
            recordElapsed();
            if (current != null) {
                current.refresh(details);
            }
        }
    }

    @Override
    public final void onDataActivity(int direction) {
        // Only evaluate the state here when no SIM is present
        if (!((TelephonyManagerWrapper) ServiceLocator.getCellProvider()).isMultiSim()) {
            recordElapsed();
            if (current != null) {
                current.refresh(null);
            }
        }
    }

    public final void recordElapsed() {
        // changed is set by refresh when the cell key moved; each such span adds one to the count
        // of its new key.
        if ((current != null) && current.changed) {
            String signalId = current.networkName;
            synchronized (lock) {
                if (signalId != null) {
                    Integer count = hashCounts.containsKey(signalId) ?
                            ((int) hashCounts.get(signalId)) + 1 : 1;
                    hashCounts.put(signalId, count);
                }
            }
        }

        try {
            if (current != null) {
                long now = DeviceUtils.getCurrentTimeMillis();
                current.endTime = now;

                store.accumulateSample(current);

                // Example: start 10000 and end 15400 give Math.round(5.4) = 5 seconds and add 5000
                // to totalMillis. Spans that round to 0 are skipped here, but they have already
                // been passed to the model.
                int seconds = (int) Math.round((current.endTime - current.startTime) / 1000.0);
                if ((seconds > 0) && seconds < 3600000) {
                    totalMillis += (long) (seconds * 1000);
                    synchronized (lock) {
                        // The lookup uses SignalSnapshot equals and hashCode, so snapshots with
                        // the same non-empty cell key and network type share one DailySignalStats.
                        DailySignalStats dailyData = (DailySignalStats) statsByState.get(current);

                        if (dailyData == null) {
                            dailyData = new DailySignalStats();

                            dailyData.update(current);
                            statsByState.put(current, dailyData);
                        } else {
                            dailyData.update(current);
                        }

                        int dayOfYear = dailyData.dayOfYear;
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTimeInMillis(now);
                        int newDay = calendar.get(Calendar.DAY_OF_YEAR);

                        // A change of day writes and clears everything whatever totalMillis is;
                        // flush re-enters the same lock through appendTo, which Java's reentrant
                        // monitors allow.
                        if (dayOfYear != newDay) {
                            // Flush when the day has changed
                            flush(true);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any failure is logged, so later telephony callbacks still run.
            SdkCore.logException(e);
        }
    }

    @Override
    public final String getReportName() {
        return "v{2}";
    }

    @Override
    public final String getReportId() {
        return "SIGNALHISTO";
    }

    public final void flush(boolean clear) {
        // Example: a totalMillis of 900000 does not write, 900001 does.
        if ((totalMillis > 900000L) || clear) {
            totalMillis = 0;
            StringBuilder sb = new StringBuilder(1024);
            appendTo(sb);
            // The file is written even when appendTo added nothing, in which case its content is
            // the empty string.
            SdkCore.writeMetadataFile("SIGNALHISTO", sb.toString());
        }
    }

    @Override
    public final ReportProvider.ReportWriter getReportWriter() {
        return null;
    }

    public final void appendTo(StringBuilder sb) {
        // Returns before the clearing below, so change counts are kept until some state entry
        // exists.
        if (statsByState.isEmpty()) {
            return;
        }

        synchronized (lock) {
            // Output shape: v{2}h{nw{type}ch{key}dt{...}e{level|seconds}}cc{hash{key}cnt{3}}.
            sb.append(getReportName());

            Set<Map.Entry<SignalSnapshot, DailySignalStats>> entries = statsByState.entrySet();

            for (Map.Entry<SignalSnapshot, DailySignalStats> e : entries) {
                sb.append("h{");

                sb.append("nw{");
                sb.append(e.getKey().networkType);
                sb.append("}");

                sb.append("ch{");
                sb.append(e.getKey().networkName);
                sb.append("}");

                e.getValue().serialize(sb);

                sb.append("}");
            }

            Set<Map.Entry<String, Integer>> centriesSet = hashCounts.entrySet();
            for (Map.Entry<String, Integer> ce : centriesSet) {
                sb.append("cc{");

                sb.append("hash{");
                sb.append(ce.getKey());
                sb.append("}");

                sb.append("cnt{");
                sb.append(ce.getValue().intValue());
                sb.append("}");

                sb.append("}");
            }

            // Both maps are emptied after writing, so each report covers only what happened since
            // the previous one.
            statsByState.clear();
            hashCounts.clear();
        }
    }

    @Override
    public final void onEnter(DisplayStateReceiver.DisplayState state) {
        TelephonyObservers observers = SdkCore.instance.moduleRegistry;

        observers.addCallListener(this);

        observers.cellLocationObserver.add(this);

        // Starts a new span from now with an unknown signal state.
        current = new SignalSnapshot();
    }

    @Override
    public final void onExit(DisplayStateReceiver.DisplayState state) {
        TelephonyObservers observers = SdkCore.instance.moduleRegistry;
        observers.cellLocationObserver.remove(this);

        observers.removeCallListener(this);

        // Closes the running span before stopping, so its time is recorded.
        recordElapsed();

        flush(false);
    }

}
