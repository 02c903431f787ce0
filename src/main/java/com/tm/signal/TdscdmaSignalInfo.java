/*
 * Captures TD-SCDMA signal readings (ASU, dBm, RSCP and level) from CellSignalStrengthTdscdma. A
 * dBm of 99 marks the reading invalid, and toTree writes the raw text and each value under its own
 * key.
 */
package com.tm.signal;

import android.telephony.CellSignalStrengthTdscdma;

import com.tm.callback.JsonObject;
import com.tm.cell.NetworkUtils;
import com.tm.radio.RadioInfo;

public class TdscdmaSignalInfo extends CellSignalInfo {
    public int asuLevel;
    public int dbm;
    public int rscp;
    public int level;

    public TdscdmaSignalInfo(final CellSignalStrengthTdscdma tdscdma) {
        this(NetworkUtils.getRadioTechnologyInfo(), tdscdma != null ? tdscdma.toString() : "");

        if (tdscdma != null) {
            this.asuLevel = tdscdma.getAsuLevel();
            this.dbm = tdscdma.getDbm();
            this.rscp = tdscdma.getRscp();
            this.level = tdscdma.getLevel();
        }
    }

    public TdscdmaSignalInfo(RadioInfo radioInfo, final String signalStrength) {
        super(radioInfo, signalStrength);

        // 99 marks invalid. rscp and level stay 0 when no cell is given.
        this.dbm = 99;
        this.asuLevel = 99;
    }

    @Override
    public final boolean isInvalid() {
        return this.dbm == 99;
    }

    @Override
    public final JsonObject toTree() {
        JsonObject tree = super.toTree();

        tree.putString(SignalTag.TDSCDMA.getTag(), this.signalText);
        tree.putInt("asu", this.asuLevel);
        tree.putInt("dbm", this.dbm);
        // The key is spelled "rcsp", as stored.
        tree.putInt("rcsp", this.rscp);
        tree.putInt("level", this.level);

        return tree;
    }

    @Override
    public final int getLevel() {
        return dbm;
    }
}
