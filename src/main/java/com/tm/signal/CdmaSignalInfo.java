/*
 * Captures CDMA and EV-DO signal readings, taken either from a per-cell CellSignalStrengthCdma or
 * from a whole SignalStrength. Both paths go through the radio-info constructor. getLevel picks
 * CDMA or EV-DO dBm from the radio type, and returns 99 as the invalid marker for any other type.
 * toTree adds the two dBm values as a pair, plus Ec/Io and SNR, to the base tree.
 */
package com.tm.signal;

import android.telephony.CellSignalStrengthCdma;
import android.telephony.SignalStrength;

import com.tm.callback.JsonObject;
import com.tm.cell.NetworkUtils;
import com.tm.radio.RadioInfo;

import java.util.Collections;

class CdmaSignalInfo extends CellSignalInfo {
    /**
     * A value of -1 stays in place when no reading was supplied, because the constructors skip
     * assignment on null input.
     */
    public int cdmaDbm = -1;
    public int cdmaEcio = -1;
    public int evdoDbm = -1;
    public int evdoEcio = -1;
    public int evdoSnr = -1;

    public CdmaSignalInfo(final CellSignalStrengthCdma cdma) {
        // Without a cell, an empty string is passed as the raw text and the fields keep their
        // defaults.
        this(NetworkUtils.getRadioTechnologyInfo(), cdma != null ? cdma.toString() : "");

        if (cdma != null) {
            evdoDbm = cdma.getEvdoDbm();
            evdoEcio = cdma.getEvdoEcio();
            evdoSnr = cdma.getEvdoSnr();
            cdmaDbm = cdma.getCdmaDbm();
            cdmaEcio = cdma.getCdmaEcio();
        }
    }

    public CdmaSignalInfo(final SignalStrength signalStrength, final RadioInfo radioInfo) {
        this(radioInfo, signalStrength != null ? signalStrength.toString() : "");

        if (signalStrength != null) {
            cdmaDbm = signalStrength.getCdmaDbm();
            cdmaEcio = signalStrength.getCdmaEcio();
            evdoDbm = signalStrength.getEvdoDbm();
            evdoEcio = signalStrength.getEvdoEcio();
            evdoSnr = signalStrength.getEvdoSnr();
        }
    }

    public CdmaSignalInfo(final RadioInfo radioInfo, final String strength) {
        super(radioInfo, strength);
    }

    @Override
    public final int getLevel() {
        // Radio types not listed here, such as LTE, fall through to 99, which makes isInvalid
        // return true.
        switch (getType().type) {
            case RTT:
            case CDMA:
                return cdmaDbm;
            case EVDO_A:
            case EVDO_B:
            case EVDO_0:
                return evdoDbm;
        }

        return 99;
    }

    @Override
    public final boolean isInvalid() {
        return getLevel() == 99;
    }

    @Override
    public final JsonObject toTree() {
        final JsonObject tree = super.toTree();

        // CDMA and EV-DO dBm are written together under one tag as a single two-element entry, in
        // the order cdma then evdo.
        tree.putJoined(SignalTag.CDMA.getTag(), Collections.singletonList(new int[]{
                cdmaDbm, evdoDbm
        }));
        tree.putInt("cdmaecio", cdmaEcio);
        tree.putInt("evdocio", evdoEcio);
        tree.putInt("evdosnr", evdoSnr);

        return tree;
    }
}
