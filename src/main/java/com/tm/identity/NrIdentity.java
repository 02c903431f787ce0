/*
 * Describes a 5G NR cell as a CellRecord of type NR, built either with -1 defaults and empty band
 * and PLMN collections or by copying from CellIdentityNr. A null identity is accepted and leaves
 * those defaults with empty serialized text. Band and PLMN data are read only from API level R on.
 * onResult writes the values to a JsonObject after the parent's entries. equals and hashCode cover
 * every field, including both collections, plus the parent state.
 */
package com.tm.identity;

import android.os.Build;
import android.telephony.CellIdentityNr;

import com.tm.callback.JsonObject;
import com.tm.core2.ServiceLocator;
import com.tm.util.SafeInts;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Representation of a NR cell.
 */
public class NrIdentity extends CellRecord {

    // @formatter:off
	public long nrCellId;
    public int  channelNumber;
    public int  physicalCellId;
    public int  trackingAreaCode;
    public int  countryCode;
	public int  networkCode;
    public List bands;
    public Set  additionalPlmns;
	// @formatter:on

    public NrIdentity(String serialized) {
        super(CellType.NR, serialized);

        nrCellId = -1L;
        channelNumber = -1;
        physicalCellId = -1;
        trackingAreaCode = -1;
        countryCode = -1;
        networkCode = -1;
        bands = new ArrayList();
        additionalPlmns = new HashSet();
    }

    public NrIdentity(CellIdentityNr identity) {
        // A null identity passes "" as the serialized text instead of being dereferenced, and the
        // block below is then skipped.
        this((identity != null) ? identity.toString() : "");

        if (identity != null) {
            nrCellId = identity.getNci();
            channelNumber = identity.getNrarfcn();
            physicalCellId = identity.getPci();
            trackingAreaCode = identity.getTac();

            // On this class the MCC and MNC come as strings and are parsed through SafeInts.
            countryCode = SafeInts.parseIntOrDefault(identity.getMccString());
            networkCode = SafeInts.parseIntOrDefault(identity.getMncString());

            if (ServiceLocator.Accessors.getSdkVersion() >= Build.VERSION_CODES.R) {
                // Boxes the int array into a List of Integer, so list equality, hashing and
                // joining work element by element.
                bands = Arrays.stream(identity.getBands()).boxed().collect(Collectors.toList());
            }

            if (ServiceLocator.Accessors.getSdkVersion() >= Build.VERSION_CODES.R) {
                // Below API level R the empty set from the string constructor stays.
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
        // The cell id is a long, so it is written with putLong.
        json.putLong("nci", nrCellId);
        json.putInt("pi", physicalCellId);
        json.putInt("tc", trackingAreaCode);
        // The -1 default and 0 are left out, so a missing channel writes no "f" key.
        if (channelNumber > 0) {
            json.putInt("f", channelNumber);
        }

        // Empty band and PLMN collections write no key.
        if (!bands.isEmpty()) {
            json.putJoined("bands", bands);
        }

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
        final NrIdentity that = (NrIdentity) obj;
        return (nrCellId == that.nrCellId) && (channelNumber == that.channelNumber) && (physicalCellId == that.physicalCellId) &&
               (trackingAreaCode == that.trackingAreaCode) && (countryCode == that.countryCode) && (networkCode == that.networkCode) &&
               bands.equals(that.bands) && additionalPlmns.equals(that.additionalPlmns);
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
        // Folds the 64-bit id into an int: the default -1 XORed with its upper half 0xFFFFFFFF
        // leaves only high bits set, so it hashes to 0.
        result = 31 * result + (int) (nrCellId ^ (nrCellId >>> 32));
        result = 31 * result + channelNumber;
        result = 31 * result + physicalCellId;
        result = 31 * result + trackingAreaCode;
        result = 31 * result + countryCode;
        result = 31 * result + networkCode;
        result = 31 * result + bands.hashCode();
        result = 31 * result + additionalPlmns.hashCode();
        return result;
    }
}
