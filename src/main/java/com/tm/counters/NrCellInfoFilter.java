/*
 * Provides a predicate that accepts a CellInfo only when it is a CellInfoNr, for picking NR cells
 * out of a list.
 */
package com.tm.counters;

import android.telephony.CellInfo;
import android.telephony.CellInfoNr;

import java.util.function.Predicate;

public class NrCellInfoFilter {

    /**
     * Filter NR CellInfo
     */
    static final Predicate<CellInfo> NR_CELL_INFO =
        cellInfo -> cellInfo instanceof CellInfoNr;

    public NrCellInfoFilter() {
        // no instance
    }
}
