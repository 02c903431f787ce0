/*
 * Describes a CDMA cell as a CellRecord of type CDMA, built either with -1 id defaults from a
 * serialized string or from the platform's CellIdentityCdma. onResult writes the fields into a
 * JsonObject after the parent's own entries, and toString reuses it to render the record as JSON.
 * Equality requires the exact same class, equal parent state and equal ids. Coordinates are
 * ignored by equality, matching the hash.
 */
package com.tm.identity;

import android.telephony.CellIdentityCdma;

import com.tm.callback.JsonObject;

/**
 * Representation of a CDMA cell.
 */
public class CdmaIdentity extends CellRecord {

    // @formatter:off
	public int baseStationId;
    public int networkId;
    public int systemId;
    public int latitude;
    public int longitude;
	// @formatter:on

    public CdmaIdentity(String serialized) {
        super(CellType.CDMA, serialized);

        baseStationId = -1;
        networkId = -1;
        systemId = -1;

        // Coordinates default to 0 rather than -1.
        latitude = 0;
        longitude = 0;
    }

    public CdmaIdentity(CellIdentityCdma identity) {
        // The identity's string form becomes the serialized text, so a null identity throws here.
        this(identity.toString());

        baseStationId = identity.getBasestationId();
        networkId = identity.getNetworkId();
        systemId = identity.getSystemId();

        latitude = identity.getLatitude();
        longitude = identity.getLongitude();
    }

    @Override
    public final void onResult(JsonObject json) {
        super.onResult(json);

        // Keys are short codes: t is the type, bi the base station, ni the network, si the system,
        // and la and lo the coordinates.
        json.putInt("t", type.getCode());
        json.putInt("bi", baseStationId);
        json.putInt("ni", networkId);
        json.putInt("si", systemId);

        json.putInt("la", latitude);
        json.putInt("lo", longitude);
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
        final CdmaIdentity that = (CdmaIdentity) obj;
        return (baseStationId == that.baseStationId) && (networkId == that.networkId) && (systemId == that.systemId);
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode();
        result = 31 * result + baseStationId;
        result = 31 * result + networkId;
        result = 31 * result + systemId;
        return result;
    }

    @Override
    public final String toString() {
        final JsonObject json = new JsonObject();
        onResult(json);

        return json.toString();
    }
}
