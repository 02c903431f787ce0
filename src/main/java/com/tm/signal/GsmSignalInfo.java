/*
 * Captures GSM signal readings (ASU level, dBm and, from API 26, timing advance) from
 * CellSignalStrengthGsm. It treats a dBm of 99 as invalid, so an instance built without a cell
 * reports no usable level.
 */
package com.tm.signal;

import android.os.Build;
import android.telephony.CellSignalStrengthGsm;

import com.tm.callback.JsonObject;
import com.tm.cell.NetworkUtils;
import com.tm.core2.ServiceLocator;
import com.tm.radio.RadioInfo;

class GsmSignalInfo extends CellSignalInfo {
    public int asuLevel;
    public int dbm;
    public int timingAdvance = -1;

    public GsmSignalInfo(final CellSignalStrengthGsm gsm) {
        this(NetworkUtils.getRadioTechnologyInfo(), gsm != null ? gsm.toString() : "");

        if (gsm != null) {
            this.asuLevel = gsm.getAsuLevel();
            this.dbm = gsm.getDbm();
            // timing advance is only read on API 26+
            if (ServiceLocator.Accessors.getSdkVersion() >= Build.VERSION_CODES.O) {
                this.timingAdvance = gsm.getTimingAdvance();
            }
        }
    }

    public GsmSignalInfo(final RadioInfo radioInfo, final String signalStrength) {
        super(radioInfo, signalStrength);

        // 99 is the invalid marker for both fields. The cell constructor overwrites both when a
        // cell is given.
        this.dbm = 99;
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

        tree.putInt(SignalTag.GSM.getTag(), asuLevel);

        // Timing advance is written only when it was read, since the default of -1 means the API
        // level was below O or no cell was supplied.
        if (timingAdvance > -1) {
            tree.putInt("ta", timingAdvance);
        }

        return tree;
    }
}
