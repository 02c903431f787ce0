/*
 * Describes a WCDMA cell as a CellRecord of type WCDMA, built either with -1 defaults and an empty
 * PLMN set or by copying from CellIdentityWcdma. After the cell id is copied, deriveCellIdParts
 * splits it into a low 16-bit part and an RNC id. Channel number, subscriber group and PLMNs are
 * read behind API level checks. onResult writes the values to a JsonObject after the parent's
 * entries, and toString renders that JSON. equals and hashCode cover every field plus the parent
 * state.
 */
package com.tm.identity;

import android.os.Build;
import android.telephony.CellIdentityWcdma;
import android.telephony.ClosedSubscriberGroupInfo;

import com.tm.callback.JsonObject;
import com.tm.core2.ServiceLocator;

import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

/**
 * Representation of a WCDMA cell.
 */
public class WcdmaIdentity extends CellRecord {

    // @formatter:off
	public int     cellId;
    public int     cellIdLow;
    public int     rncId;
    public int     areaCode;
    public int     scramblingCode;
    public int     channelNumber;
    public int     countryCode;
    public int     networkCode;
    public ClosedSubscriberGroupInfo closedSubscriberGroup;
    public Set     additionalPlmns;
	// @formatter:on

    public WcdmaIdentity(String serialized) {
        super(CellType.WCDMA, serialized);

        countryCode = -1;
        networkCode = -1;
        cellIdLow = -1;
        areaCode = -1;
        channelNumber = -1;
        cellId = -1;
        rncId = -1;
        scramblingCode = -1;
        additionalPlmns = new HashSet();
    }

    public WcdmaIdentity(CellIdentityWcdma identity) {
        // The identity's string form becomes the serialized text, so a null identity throws here,
        // unlike in the NR and TD-SCDMA variants.
        this(identity.toString());

        countryCode = identity.getMcc();
        networkCode = identity.getMnc();

        cellId = identity.getCid();
        areaCode = identity.getLac();
        scramblingCode = identity.getPsc();

        // Must follow the cell id assignment, since it reads cellId to compute cellIdLow and
        // rncId.
        deriveCellIdParts();

        // Below API level R the subscriber group stays null and the PLMN set stays empty.
        if (ServiceLocator.Accessors.getSdkVersion() >= Build.VERSION_CODES.R) {
            closedSubscriberGroup = identity.getClosedSubscriberGroupInfo();
        }

        if (ServiceLocator.Accessors.getSdkVersion() >= Build.VERSION_CODES.R) {
            additionalPlmns = identity.getAdditionalPlmns();
        }

        // The channel number is read from API level N on; older devices keep -1.
        if (ServiceLocator.Accessors.getSdkVersion() >= Build.VERSION_CODES.N) {
            channelNumber = identity.getUarfcn();
        }
    }

    @Override
    public final void onResult(JsonObject json) {
        super.onResult(json);

        json.putInt("t", type.getCode());
        json.putInt("lc", areaCode);
        json.putInt("ci", cellId);
        json.putInt("cc", countryCode);
        json.putInt("nc", networkCode);

        // The scrambling code is written even when it is the -1 default, unlike the channel number
        // below.
        json.putInt("psc", scramblingCode);
        if (channelNumber > 0) {
            json.putInt("f", channelNumber);
        }

        if (!additionalPlmns.isEmpty()) {
            json.putJoined("additionalPlmns", additionalPlmns);
        }

        if (closedSubscriberGroup != null) {
            LteCellRecord.appendClosedSubscriberGroup(closedSubscriberGroup, json);
        }

    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if ((obj == null) || (getClass() != obj.getClass())) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        final WcdmaIdentity that = (WcdmaIdentity) obj;
        return (countryCode == that.countryCode) && (networkCode == that.networkCode) && (cellIdLow == that.cellIdLow) &&
               (areaCode == that.areaCode) && (channelNumber == that.channelNumber) && (cellId == that.cellId) && (rncId == that.rncId) &&
               (scramblingCode == that.scramblingCode) && additionalPlmns.equals(that.additionalPlmns) &&
               Objects.equals(closedSubscriberGroup, that.closedSubscriberGroup);
    }

    @Override
    public final int getMcc() {
        return countryCode;
    }

    @Override
    public final int getMnc() {
        return networkCode;
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode();
        result = 31 * result + countryCode;
        result = 31 * result + networkCode;
        result = 31 * result + cellIdLow;
        result = 31 * result + areaCode;
        result = 31 * result + channelNumber;
        result = 31 * result + cellId;
        result = 31 * result + rncId;
        result = 31 * result + scramblingCode;
        result = 31 * result + additionalPlmns.hashCode();
        result = 31 * result + ((closedSubscriberGroup != null) ? closedSubscriberGroup.hashCode() : 0);
        return result;
    }

    // Splits the cell id into its lower 16 bits and the RNC id above them.
    public final void deriveCellIdParts() {
        // Example: cellId 70000 gives cellIdLow 70000 & 0xFFFF = 4464 and rncId 1. cellId 500 fits
        // in 16 bits, so cellIdLow is 500 and rncId is -1.
        if (cellId >= 0) {
            cellIdLow = 0xFFFF & cellId;
            if (cellIdLow != cellId) {
                // The mask keeps bits 16 and up, and the shift moves them down. cellId is
                // non-negative here, so the arithmetic shift brings in no sign bits.
                rncId = (~0xFFFF & cellId) >> 16;
            }
            else {
                rncId = -1; // No RNC ID.
            }
        }
        else {
            // A negative id, such as the -1 default, yields -1 for both parts.
            cellIdLow = -1;
            rncId = -1;
        }
    }

    @Override
    public final String toString() {
        final JsonObject json = new JsonObject();
        onResult(json);

        return json.toString();
    }

}
