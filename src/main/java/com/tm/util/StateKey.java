/*
 * A value made of a cell state, a label, a count and a flag. equals, hashCode and toString are all
 * built from those four fields, so equal instances hash alike and can serve as map keys. A
 * separate static helper builds a semicolon-separated key string from a cell's identifiers.
 */
package com.tm.util;

import com.tm.cell.NetworkUtils;
import com.tm.cell2.CdmaCellState;
import com.tm.cell2.CellState;
import com.tm.cell2.MobileCellState;


public class StateKey {
    public int count;
    public boolean flag;
    public String label;
    public CellState signal;

    public StateKey() {
        this.count = 0;
        this.signal = new CellState();
        this.label = "0";
        this.flag = false;
        this.count = 0;
        this.flag = false;
    }

    /**
     * Builds str, then the cell's identifiers, an optional "r" and i, all joined by ";". For
     * example, str "a", a MobileCellState with areaCode 5 and cellId 7, not roaming, and i 2 give
     * "a;5;7;2".
     */
    public static String buildKey(CellState cellState, String str, int i) {
        StringBuilder builder = new StringBuilder(str).append(";");
        if (cellState instanceof MobileCellState) {
            MobileCellState mobileCellState = (MobileCellState) cellState;
            builder.append(mobileCellState.areaCode);
            builder.append(";");
            builder.append(mobileCellState.cellId);
            builder.append(";");
        } else if (cellState instanceof CdmaCellState) {
            CdmaCellState cdmaCellState = (CdmaCellState) cellState;
            builder.append(cdmaCellState.systemId);
            builder.append(";");
            builder.append(cdmaCellState.networkId);
            builder.append(";");
            builder.append(cdmaCellState.baseStationId);
            builder.append(";");
        } else {
            // Other cell types still emit separators, so the same inputs give "a;;;2" and the
            // field count stays fixed.
            builder.append(";;");
        }
        // Roaming is read at call time, so the same inputs can yield different keys as the roaming
        // state changes.
        if (NetworkUtils.isRoaming()) {
            builder.append("r");
        }
        builder.append(i);
        return builder.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        // All four fields must match, and signal and label must be non-null here, as the
        // constructor sets them.
        if (obj instanceof StateKey) {
            StateKey stateKey = (StateKey) obj;
            if (this.signal.equals(stateKey.signal) && this.label.equals(stateKey.label) && this.count == stateKey.count && this.flag == stateKey.flag) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // A null label or signal adds 0, so hashing never throws on them. The result is ((22103 +
        // label hash + signal hash) * 31 + count) * 32 + flag bit.
        int hash = 713 * 31 + (this.label == null ? 0 : this.label.hashCode());
        CellState cellState = this.signal;
        return ((hash + (cellState == null ? 0 : cellState.hashCode())) * 31 + this.count) * 32 + (this.flag ? 1 : 0);
    }

    @Override
    public final String toString() {
        // With constructor defaults this prints "0|", the signal's text, then "|0|0".
        StringBuilder sb = new StringBuilder();
        sb.append(this.label);
        sb.append("|");
        sb.append(this.signal);
        sb.append("|");
        sb.append(this.count);
        sb.append("|");
        sb.append(this.flag ? "1" : "0");
        return sb.toString();
    }
}
