/*
 * Receives coarse data-connection changes with cell, network type and state values, and precise
 * connection states with a slot.
 */
package com.tm.telephony.listener;

import android.telephony.PreciseDataConnectionState;

import com.tm.identity.CellRecord;

public interface DataConnectionListener {
    void onDataConnectionChanged(CellRecord cell, int networkType, int stateValue, int dataInfo);

    void onPreciseDataConnectionChanged(PreciseDataConnectionState preciseDataConnectionState, int slot);
}
