/*
 * Captures WCDMA ASU level and dBm from CellSignalStrengthWcdma. A dBm of 99 marks the reading
 * invalid, and toTree adds only the ASU value.
 */
package com.tm.signal;

import android.telephony.CellSignalStrengthWcdma;

import com.tm.callback.JsonObject;
import com.tm.cell.NetworkUtils;
import com.tm.radio.RadioInfo;

class WcdmaSignalInfo extends CellSignalInfo {
    public int asuLevel;
    /**
     * The field initializer runs before either constructor body, so 99 holds until a cell reading
     * replaces it.
     */
    public int dbm = 99;

    public WcdmaSignalInfo(final CellSignalStrengthWcdma wcdma) {
        this(NetworkUtils.getRadioTechnologyInfo(), wcdma != null ? wcdma.toString() : "");

        if (wcdma != null) {
            this.asuLevel = wcdma.getAsuLevel();
            this.dbm = wcdma.getDbm();
        }
    }

    public WcdmaSignalInfo(final RadioInfo radioInfo, final String str) {
        super(radioInfo, str);

        // The radio-info constructor sets only the ASU sentinel. dbm already holds 99 from its
        // initializer.
        this.asuLevel = 99;
    }

    @Override
    public final int getLevel() {
        return dbm;
    }

    @Override
    public final boolean isInvalid() {
        return dbm == 99;
    }

    @Override
    public final JsonObject toTree() {
        final JsonObject tree = super.toTree();

        tree.putInt(SignalTag.WCDMA.getTag(), asuLevel);

        return tree;
    }
}
