/*
 * Receives cell state updates tagged with an integer notify id.
 */
package com.tm.telephony.listener;

import com.tm.cell2.CellState;

public interface SignalListener {
    void onCellInfo(CellState cellState, int notifyId);
}
