/*
 * Describes one span of connectivity: the signal state, the active network kind and label, the
 * current cell key, and the start and end times. refresh re-reads connectivity and the cell,
 * resets both times to now and flags whether the cell key changed; callers set endTime when the
 * span closes. Equality and hashing use the cell key and network type, so snapshots work as map
 * keys for per-state history.
 */
package com.tm.physicalchannel;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.tm.cell.DeviceUtils;
import com.tm.cell2.CellState;
import com.tm.core2.ConnectivityProvider;
import com.tm.core2.ServiceLocator;
import com.tm.core2.TelephonyManagerWrapper;
import com.tm.log.SdkCore;
import com.tm.netapi.NetworkInfoProvider;
import com.tm.signal.CellSignalInfo;
import com.tm.util.StateKey;

/**
 * Snapshot of the network and signal state over a time span.
 */
public class SignalSnapshot {
    public NetworkInfoProvider phoneState;

    public CellSignalInfo connectionState;
    public int networkType;
    public String networkLabel;
    public String networkName;
    /**
     * True only after a refresh that replaced a non-null previous key with a different one.
     */
    public boolean changed = false;

    public long startTime;
    public long endTime;

    /**
     * Creates a snapshot with an unknown signal state.
     */
    public SignalSnapshot() {
        this(CellSignalInfo.createUnknown());
    }

    public SignalSnapshot(CellSignalInfo state) {
        super();
        connectionState = state;
        // networkName is still null here, so this first refresh never sets changed.
        refresh(null);
    }

    public final void refresh(CellState details) {
        phoneState = ServiceLocator.getConnectivityProvider();

        networkType = -1;
        // These defaults stay when there is no connectivity provider or no active NetworkInfo.
        networkLabel = "off";

        if (phoneState != null) {
            NetworkInfo netInfo = ((ConnectivityProvider) phoneState).getNetworkInfo();
            if (netInfo != null) {
                int type = netInfo.getType();
                if (type == ConnectivityManager.TYPE_MOBILE) {
                    networkType = ConnectivityManager.TYPE_MOBILE;
                    networkLabel = "mobile";
                } else if (type == ConnectivityManager.TYPE_WIFI) {
                    networkType = ConnectivityManager.TYPE_WIFI;
                    networkLabel = "wifi";
                }

                // Any subtype other than LTE counts as GSM. A type other than mobile or wifi keeps
                // "off" as its prefix, e.g. "off GSM", for which SignalStrengthModel has no
                // coefficients, so accumulateSample skips it.
                networkLabel += (netInfo.getSubtypeName().trim().toUpperCase().equals("LTE") ? " LTE" : " GSM");
            }

            if ((connectionState != null) && connectionState.isInvalid()) {
                // An invalid signal overrides the network kind and leaves the label as plain
                // "off".
                networkLabel = "off";
            }
        }

        // Restarts the span: both ends equal now until recordElapsed sets endTime.
        endTime = startTime = DeviceUtils.getCurrentTimeMillis();

        changed = false;

        String newKey;

        if (details == null) {
            TelephonyManagerWrapper telP = (TelephonyManagerWrapper) ServiceLocator.getCellProvider();
            // Asks for fresh cell info, then uses the last known record; without one the key is
            // the empty string.
            telP.requestCellInfoUpdate();
            details = SdkCore.getLastCellInfo(telP);

            if (details != null) {
                newKey = StateKey.buildKey(details, details.cellLocation.version, details.type.getCode());
            } else {
                newKey = "";
            }
        } else {
            newKey = StateKey.buildKey(details, details.cellLocation.version, details.type.getCode());
        }

        if ((networkName != null) && !newKey.equals(networkName)) {
            changed = true;
        }

        networkName = newKey;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        } else if (obj == this) {
            return true;
        } else {
            SignalSnapshot other = (SignalSnapshot) obj;

            // Two distinct snapshots can match only when both have a non-empty cell key; with a
            // null or empty key a snapshot equals only itself.
            if ((networkName != null) && !networkName.isEmpty()) {
                if ((other.networkName != null) && !other.networkName.isEmpty()) {
                    return networkName.equals(other.networkName) && (networkType == other.networkType);
                }
            }
        }

        return false;
    }

    @Override
    public final int hashCode() {
        // Equal snapshots share name and type, so their hashes match; refresh reassigns both
        // fields, so the hash follows the latest refresh.
        return (networkName != null ? networkName.hashCode() : 0) + networkType;
    }
}
