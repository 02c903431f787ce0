/*
 * Describes a TD-SCDMA cell as a CellRecord of type TDSCDMA, built either with -1 defaults, an
 * empty PLMN set and no subscriber group, or by copying from CellIdentityTdscdma. A null identity
 * is accepted and leaves those defaults with empty serialized text. The subscriber group and PLMNs
 * are read only from API level R on. onResult appends the values to a JsonObject after the
 * parent's entries and hands the subscriber group to LteCellRecord. equals and hashCode cover
 * every field plus the parent state.
 */
package com.tm.identity;

import android.os.Build;
import android.telephony.CellIdentityTdscdma;
import android.telephony.ClosedSubscriberGroupInfo;

import com.tm.callback.JsonObject;
import com.tm.core2.ServiceLocator;
import com.tm.util.SafeInts;

import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

/**
 * Representation of a TD-SCDMA cell.
 */
public class TdscdmaIdentity extends CellRecord {

    // @formatter:off
	public int     cellId;
    public int     countryCode;
    public int     networkCode;
    public int     channelNumber;
    public int     areaCode;
    public int     cellParameterId;
    /**
     * Stays null when the identity is null, the platform is below API level R, or the platform
     * reports no group.
     */
    public ClosedSubscriberGroupInfo closedSubscriberGroup;
    public Set     additionalPlmns;
	// @formatter:on

    public TdscdmaIdentity(String serialized) {
        super(CellType.TDSCDMA, serialized);

        cellId = -1;
        countryCode = -1;
        networkCode = -1;
        channelNumber = -1;
        areaCode = -1;
        cellParameterId = -1;
        additionalPlmns = new HashSet();
    }

    public TdscdmaIdentity(CellIdentityTdscdma identity) {
        // A null identity passes "" as the serialized text, and the copying block below is
        // skipped.
        this((identity != null) ? identity.toString() : "");

        if (identity != null) {
            cellId = identity.getCid();
            cellParameterId = identity.getCpid();
            channelNumber = identity.getUarfcn();
            areaCode = identity.getLac();
            // The MCC and MNC arrive as strings and are parsed through SafeInts.
            countryCode = SafeInts.parseIntOrDefault(identity.getMccString());
            networkCode = SafeInts.parseIntOrDefault(identity.getMncString());

            if (ServiceLocator.Accessors.getSdkVersion() >= Build.VERSION_CODES.R) {
                closedSubscriberGroup = identity.getClosedSubscriberGroupInfo();
            }

            if (ServiceLocator.Accessors.getSdkVersion() >= Build.VERSION_CODES.R) {
                additionalPlmns = identity.getAdditionalPlmns();
            }
        }
    }

    @Override
    public final void onResult(JsonObject json) {
        super.onResult(json);

        json.putInt("t", type.getCode());
        json.putInt("cc", countryCode);
        json.putInt("nc", networkCode);
        json.putInt("ci", cellId);
        json.putInt("cpid", cellParameterId);
        json.putInt("lc", areaCode);
        // A missing channel, -1 by default, writes no "f" key.
        if (channelNumber > 0) {
            json.putInt("f", channelNumber);
        }

        if (!additionalPlmns.isEmpty()) {
            json.putJoined("additionalPlmns", additionalPlmns);
        }

        // The group is written only when present, using the formatter on LteCellRecord.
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
        final TdscdmaIdentity that = (TdscdmaIdentity) obj;
        // The nullable subscriber group is compared with Objects.equals, so two null groups match.
        return (cellId == that.cellId) && (countryCode == that.countryCode) && (networkCode == that.networkCode) &&
               (channelNumber == that.channelNumber) && (areaCode == that.areaCode) && (cellParameterId == that.cellParameterId) &&
               additionalPlmns.equals(that.additionalPlmns) && Objects.equals(closedSubscriberGroup, that.closedSubscriberGroup);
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
        result = 31 * result + cellId;
        result = 31 * result + countryCode;
        result = 31 * result + networkCode;
        result = 31 * result + channelNumber;
        result = 31 * result + areaCode;
        result = 31 * result + cellParameterId;
        result = 31 * result + additionalPlmns.hashCode();
        // A null group contributes 0, keeping the hash consistent with the null-tolerant equals.
        result = 31 * result + ((closedSubscriberGroup != null) ? closedSubscriberGroup.hashCode() : 0);
        return result;
    }
}
