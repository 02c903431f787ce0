/*
 * Receives cell location and signal updates, each tagged with an integer notify id.
 */
package com.tm.telephony.listener;

import com.tm.cell2.CellState;
import com.tm.signal.CellSignalInfo;

public interface CellInfoListener {
    void onCellLocation(CellState cellLocation, int notifyId);

    void onSignalChanged(CellSignalInfo cellSignalInfo, int notifyId);
}
