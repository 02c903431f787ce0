/*
 * Holds a predicate that keeps only CellSignalStrengthNr values, for picking NR readings out of a
 * list of cell signal strengths.
 */
package com.tm.counters;

import android.telephony.CellSignalStrength;
import android.telephony.CellSignalStrengthNr;

import java.util.function.Predicate;

public class NrSignalStrengthFilter {

    /**
     * Filter NR CellSignalStrength
     */
    static final Predicate<CellSignalStrength>
        NR_SIGNAL_STRENGTH = strength ->
            strength instanceof CellSignalStrengthNr;

    public NrSignalStrengthFilter() {
        // no instance
    }
}
