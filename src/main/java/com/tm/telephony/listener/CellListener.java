/*
 * Receives cell signal updates tagged with an integer notify id.
 */
package com.tm.telephony.listener;

import com.tm.signal.CellSignalInfo;

public interface CellListener {
    void onCellSignal(CellSignalInfo cellSignalInfo, int notifyId);
}
