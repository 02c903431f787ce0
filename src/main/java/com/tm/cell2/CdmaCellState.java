/*
 * Builds a cell snapshot for a CDMA network from either a CdmaCellLocation or a CellInfoCdma
 * entry. Both sources supply the same five values: the base station, system and network ids plus
 * the base station coordinates. Both public constructors first run the private one, which fixes
 * the type to CDMA and replaces the inherited cellLocation. As a result every instance starts with
 * UNKNOWN, VOICE and DATA in its network types. Equality uses all five values while the hash uses
 * only the three ids, so equal objects still hash alike.
 */
package com.tm.cell2;

import android.telephony.CellIdentityCdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.cdma.CdmaCellLocation;

import com.tm.power.OsVersion;
import com.tm.radio.NetworkTypes.NetworkType;
import com.tm.time.TimeUtils;

public class CdmaCellState extends CellState {

    /* @formatter:off */
    public int                    baseStationId;
    public int                    systemId;
    public int                    networkId;

    public int latitude;
    public int longitude;

    /* @formatter:on */

    private CdmaCellState() {
        super();

        type = NetworkType.CDMA;
        networkTypes.add(CellInfoRecord.ConnectionType.VOICE);
        networkTypes.add(CellInfoRecord.ConnectionType.DATA);

        // Replaces the object the base constructor built, so a CDMA state never keeps the
        // provider-derived network info.
        cellLocation = new OsVersion(OsVersion.SimType.NETWORK);
    }
    public CdmaCellState(CdmaCellLocation location) {
        this();

        baseStationId = location.getBaseStationId();
        systemId = location.getSystemId();
        networkId = location.getNetworkId();

        latitude = location.getBaseStationLatitude();
        longitude = location.getBaseStationLongitude();
    }

    public CdmaCellState(CellInfo cellInfo) {
        this();

        // The cast throws for any non-CDMA entry; fromCellInfo only routes CellInfoCdma here.
        final CellIdentityCdma identity = ((CellInfoCdma) cellInfo).getCellIdentity();

        // With no identity the ids and coordinates stay 0 and the timestamp keeps the construction
        // time.
        if (identity == null) {
            return;
        }

        baseStationId = identity.getBasestationId();
        systemId = identity.getSystemId();
        networkId = identity.getNetworkId();

        latitude = identity.getLatitude();
        longitude = identity.getLongitude();

        timeStamp = TimeUtils.toAbsoluteMillis(cellInfo.getTimeStamp());
    }

    @Override
    public final boolean equals(Object obj) {

        if (!(obj instanceof CdmaCellState)) {
            return false;
        }

        if (obj == this) {
            return true;
        }

        final CdmaCellState cs = (CdmaCellState) obj;

        return (systemId == cs.systemId) && (networkId == cs.networkId) && (baseStationId == cs.baseStationId) &&
               (latitude == cs.latitude) && (longitude == cs.longitude);
    }

    @Override
    public final int hashCode() {
        int hash = 17;
        // Example: base station 1, system 2, network 3 give 17*31+1 = 528, then 528*31+2 = 16370,
        // then 16370*31+3 = 507473.
        hash = 31 * hash + baseStationId;
        hash = 31 * hash + systemId;
        hash = 31 * hash + networkId;

        return hash;
    }

    @Override
    public final String toString() {
        // Longitude comes before latitude: system 2, network 3, station 1, longitude -5, latitude
        // 7 gives "2#3#1#-5#7".
        return systemId + "#" + networkId + "#" + baseStationId + "#" + longitude + "#" + latitude;

    }
}
