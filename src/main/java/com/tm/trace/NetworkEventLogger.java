/*
 * Records ConnectivityManager network callbacks, data-connection failures and precise
 * data-connection states as brace-tagged text events. It writes them in batches to the "NwOb"
 * metadata file. Cell location and signal callbacks only remember the latest data cell and signal,
 * which are stamped into each later event. The synchronized addEvent buffers at most 50 events
 * plus one limit marker, then calls flush, which writes only after a ten-minute gap. register and
 * unregister hook and unhook every source on Android N or later and log START and STOP.
 */
package com.tm.trace;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.PreciseDataConnectionState;
import android.text.format.DateUtils;


import com.tm.callback.JsonObject;
import com.tm.cell.DeviceUtils;
import com.tm.cell2.CellInfoRecord;
import com.tm.cell2.CellState;
import com.tm.core2.ConnectivityProvider;
import com.tm.core2.ServiceLocator;
import com.tm.counters.ServiceStateInfo;
import com.tm.diagnostics2.DiagnosticsReport;
import com.tm.identity.CellRecord;
import com.tm.log.SdkCore;
import com.tm.signal.CellSignalInfo;
import com.tm.telephony.listener.CellInfoListener;
import com.tm.telephony.listener.DataConnectionListener;
import com.tm.telephony.listener.TelephonyObservers;
import com.tm.time.TimeUtils;

import java.util.ArrayList;

public class NetworkEventLogger extends ConnectivityManager.NetworkCallback implements CellInfoListener, DataConnectionListener {

    /**
     * Event strings waiting for flush; they are added and cleared inside the synchronized
     * addEvent.
     */
    public final ArrayList events = new ArrayList();
    public CellSignalInfo lastCellInfo;
    public CellState lastDataConnection;
    /**
     * Time of the last flush call, not of the last write. Its start value of 0 lets the first
     * event write at once.
     */
    public long lastFlush = 0;

    @Override
    public final void onAvailable(Network network) {
        super.onAvailable(network);
        logEvent(NetworkEventType.ON_AVAILABLE, network);
    }

    @Override
    public final void onLosing(Network network, int i) {
        super.onLosing(network, i);
        // i is the maxMsToLive value Android passes to onLosing, recorded as max{i}.
        StringBuilder b = new StringBuilder(128).append("max{").append(i).append("}");
        addEvent(NetworkEventType.ON_LOSING, network, b.toString());
    }

    @Override
    public final void onLost(Network network) {
        super.onLost(network);
        logEvent(NetworkEventType.ON_LOST, network);
    }

    @Override
    public final void onUnavailable() {
        super.onUnavailable();
        logEvent(NetworkEventType.ON_UNAVAILABLE, null);
    }

    @Override
    public final void onCellLocation(CellState cellState, int cid) {
        // Keeps the previous cell unless the new state carries a DATA connection, so events always
        // describe the last data cell.
        lastDataConnection = cellState.networkTypes.contains(CellInfoRecord.ConnectionType.DATA) ? cellState : lastDataConnection;
    }

    @Override
    public final void onSignalChanged(CellSignalInfo cellSignalInfo, int roSig) {
        lastCellInfo = cellSignalInfo.types.contains(CellInfoRecord.ConnectionType.DATA) ? cellSignalInfo : lastCellInfo;
    }

    @Override
    public final void onDataConnectionChanged(CellRecord cellRecord, int causeCode, int failureReason, int subscriptionId) {
        JsonObject json = new JsonObject();
        json.putSerializable("cellIdentity", cellRecord);
        json.putInt("causeCode", causeCode);
        json.putInt("addCauseCode", failureReason);
        json.putInt("subscriptionId", subscriptionId);
        // Logged as REGISTRATION_FAILED, with the cell identity, cause code, additional cause code
        // and subscription id as JSON in its ex{} part.
        addEvent(NetworkEventType.REGISTRATION_FAILED, null, json.toString());

    }

    @Override
    public final void onPreciseDataConnectionChanged(PreciseDataConnectionState connectionState, int subscriptionId) {
        JsonObject json = new JsonObject();
        json.putInt("state", connectionState.getState());
        json.putInt("causeCode", connectionState.getLastCauseCode());
        json.putInt("networkType", connectionState.getNetworkType());
        json.putInt("subscriptionId", subscriptionId);
        addEvent(NetworkEventType.PRECISE_DATA_CONNECTION_STATE, null, json.toString());
    }

    public final void logEvent(NetworkEventType event, Network network) {
        addEvent(event, network, "");
    }

    /**
     * Synchronized so the size check, the add and the flush act as one step on the shared list.
     * Events past the 51st are dropped until a flush clears the buffer.
     */
    public final synchronized void addEvent(NetworkEventType event, Network network, String extra) {
        String report = buildEventString(event, network, extra);
        if (events.size() < 50) {
            events.add(report);
        } else if (events.size() == 50) {
            events.add(buildEventString(NetworkEventType.LIMIT_REACHED, null, ""));
        }
        flush(events);
    }

    public final void register() {
        // Hooks are only installed on API level 24 (N) and later; below that, register and
        // unregister do nothing, not even log START or STOP.
        if (ServiceLocator.Accessors.getSdkVersion() >= Build.VERSION_CODES.N) {
            TelephonyObservers registry = SdkCore.instance.moduleRegistry;
            registry.addCallListener(this);
            registry.linkObserver.add(this);
            ((ConnectivityProvider) ServiceLocator.getConnectivityProvider()).registerCallback(this);
            logEvent(NetworkEventType.START, null);
        }
    }

    public final void flush(ArrayList events) {
        long ts = DeviceUtils.getCurrentTimeMillis();
        // lastFlush is updated on every call, so a write needs a ten-minute gap since the previous
        // event. With events at 0, 5 and 12 minutes after a write, neither later event writes,
        // because each follows the previous one by under ten minutes.
        if (Math.abs(ts - lastFlush) >= DateUtils.MINUTE_IN_MILLIS * 10 && !events.isEmpty()) {
            StringBuilder builder = new StringBuilder(1024);
            for (Object report : events) {
                builder.append((String) report);
            }
            SdkCore.writeMetadataFile("NwOb", builder.toString());
            events.clear();
        }
        this.lastFlush = ts;
    }

    /**
     * Builds e{ev{code}ts{time}nwi{network info}...}, optionally adding ex{extra}, the last data
     * cell as c, cOp and cTs, the last signal's rosig tree, and ross{service state JSON}.
     */
    public final String buildEventString(NetworkEventType event, Network network, String extra) {
        NetworkInfo ni = null;
        if (network != null) {
            ni = ((ConnectivityProvider) ServiceLocator.getConnectivityProvider()).getNetworkInfo(network);
        }
        StringBuilder sb = new StringBuilder(128).append("e{");
        try {
            sb.append("ev{").append(event.getCode()).append("}");
            sb.append("ts{").append(TimeUtils.formatTimestampWithOffset(DeviceUtils.getCurrentTimeMillis())).append("}");
            sb.append("nwi{").append(DiagnosticsReport.describeNetwork(ni).toString()).append("}");
            if (extra != null && extra.length() > 0) {
                sb.append("ex{").append(extra).append("}");
            }
            if (lastDataConnection != null) {
                sb.append("c{").append(lastDataConnection.toString()).append("}");
                sb.append("cOp{").append(lastDataConnection.cellLocation.version).append("}");
                sb.append("cTs{").append(TimeUtils.formatTimestampWithOffset(lastDataConnection.timeStamp)).append("}");
            }
            CellSignalInfo signalInfo = this.lastCellInfo;
            if (signalInfo != null) {
                sb.append(signalInfo.toRosigTree());
            }
            ServiceStateInfo serviceState = SdkCore.instance.getServiceState();
            if (serviceState != null) {
                JsonObject stateJson = new JsonObject();
                serviceState.onResult(stateJson);
                sb.append("ross{").append(stateJson.toString()).append("}");
            }
        } catch (Exception e) {
            SdkCore.logException(e);
        } finally {
            // Closing in finally keeps each record's braces balanced even when a later part throws
            // and is logged.
            sb.append("}");
        }
        return sb.toString();
    }

    public final void unregister() {
        if (ServiceLocator.Accessors.getSdkVersion() >= Build.VERSION_CODES.N) {
            SdkCore.instance.moduleRegistry.removeCallListener(this);
            SdkCore.instance.moduleRegistry.linkObserver.remove(this);
            ((ConnectivityProvider) ServiceLocator.getConnectivityProvider()).unregisterCallback(this);
            logEvent(NetworkEventType.STOP, null);

        }
    }

    public enum NetworkEventType {
        START(0),
        STOP(1),
        ON_AVAILABLE(2),
        ON_LOSING(3),
        ON_LOST(4),
        ON_UNAVAILABLE(5),
        ON_CAPABILITIES_CHANGED(6),
        ON_LINK_PROPS_CHANGED(7),
        LIMIT_REACHED(8),
        REGISTRATION_FAILED(9),
        PRECISE_DATA_CONNECTION_STATE(10);
        /**
         * Number written inside ev{}; it is set per constant rather than taken from ordinal().
         */
        int code;

        NetworkEventType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }
}
