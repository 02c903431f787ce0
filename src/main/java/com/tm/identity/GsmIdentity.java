/*
 * Describes a GSM cell as a CellRecord of type GSM, built either with -1 defaults and an empty
 * PLMN set or by copying from CellIdentityGsm. Fields that exist only on newer platforms are read
 * behind API level checks and otherwise keep their defaults. onResult appends the values to a
 * JsonObject after the parent's entries, and toString renders that JSON. equals and hashCode cover
 * every field plus the parent state.
 */
package com.tm.identity;

import android.os.Build;
import android.telephony.CellIdentityGsm;

import com.tm.callback.JsonObject;
import com.tm.core2.ServiceLocator;

import java.util.HashSet;
import java.util.Set;

/**
 * Representation of a GSM cell.
 */
public class GsmIdentity extends CellRecord {

    // @formatter:off
	public int countryCode;
    public int networkCode;
    public int cellId;
    public int areaCode;
    public int channelNumber;
    public Set additionalPlmns;
	// @formatter:on

    public GsmIdentity(String serialized) {
        super(CellType.GSM, serialized);

        countryCode = -1;
        networkCode = -1;
        cellId = -1;
        areaCode = -1;
        channelNumber = -1;
        additionalPlmns = new HashSet();
    }

    public GsmIdentity(CellIdentityGsm identity) {
        this(identity.toString());

        countryCode = identity.getMcc();
        networkCode = identity.getMnc();

        cellId = identity.getCid();
        areaCode = identity.getLac();

        // The channel number is read from API level N on; older devices keep -1.
        if (ServiceLocator.Accessors.isApiLevelAtLeast(Build.VERSION_CODES.N)) {
            channelNumber = identity.getArfcn();
        }

        // Additional PLMNs are read from API level R on; below that, the empty set from the string
        // constructor stays.
        if (ServiceLocator.Accessors.isApiLevelAtLeast(Build.VERSION_CODES.R)) {
            additionalPlmns = identity.getAdditionalPlmns();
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
        // Skips the key for the -1 default and for 0, so an unknown channel writes no "f".
        if (channelNumber > 0) {
            json.putInt("f", channelNumber);
        }

        // An empty set, including the default, writes no key.
        if (!additionalPlmns.isEmpty()) {
            json.putJoined("additionalPlmns", additionalPlmns);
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
        final GsmIdentity that = (GsmIdentity) obj;
        return (countryCode == that.countryCode) && (networkCode == that.networkCode) && (cellId == that.cellId) &&
               (areaCode == that.areaCode) && (channelNumber == that.channelNumber) &&
               additionalPlmns.equals(that.additionalPlmns);
    }

    @Override
    public final int getMcc() {
        // Reports the copied country code, or -1 when the record was built from a string alone.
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
        result = 31 * result + cellId;
        result = 31 * result + areaCode;
        result = 31 * result + channelNumber;
        result = 31 * result + additionalPlmns.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        final JsonObject json = new JsonObject();
        onResult(json);

        return json.toString();
    }
}
