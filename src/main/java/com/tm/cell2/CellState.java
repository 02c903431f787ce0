/*
 * Base cell snapshot and factory. The static methods pick CdmaCellState or MobileCellState by the
 * runtime type of the platform object and fall back to a plain CellState otherwise. The
 * constructor fills defaults that subclasses later overwrite: a network type set holding only
 * UNKNOWN, the current time, network info from the cell provider, and the current radio
 * technology.
 */
package com.tm.cell2;

import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellLocation;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import com.tm.cell.DeviceUtils;
import com.tm.cell.NetworkUtils;
import com.tm.core2.ServiceLocator;
import com.tm.power.OsVersion;
import com.tm.radio.NetworkTypes.NetworkType;

import java.util.HashSet;

public class CellState {

    /* @formatter:off */
    public HashSet<CellInfoRecord.ConnectionType> networkTypes;
    public OsVersion          cellLocation;
    public long               timeStamp;
    public NetworkType        type       = NetworkType.UNKNOWN;

    /* @formatter:on */

    public CellState() {
        networkTypes = new HashSet<CellInfoRecord.ConnectionType>();
        networkTypes.add(CellInfoRecord.ConnectionType.UNKNOWN);

        timeStamp = DeviceUtils.getCurrentTimeMillis();
        cellLocation = NetworkUtils.createNetworkInfo(ServiceLocator.getCellProvider());

        // Overwrites the UNKNOWN field initializer, which runs before this body.
        type = NetworkUtils.getRadioTechnologyInfo().type;
    }

    public static CellState fromCellInfo(CellInfo cellInfo) {
        if (cellInfo == null) {
            // A null entry yields a default state whose toString gives "null".
            return new CellState();
        }
        if (cellInfo instanceof CellInfoCdma) {
            return new CdmaCellState(cellInfo);
        }
        // Every non-CDMA entry becomes a MobileCellState, including kinds that none of its
        // branches match.
        return new MobileCellState(cellInfo);
    }

    public static CellState fromCellLocation(CellLocation cellLocation, OsVersion networkInfo) {
        if (cellLocation instanceof GsmCellLocation) {
            GsmCellLocation gl = (GsmCellLocation) cellLocation;
            return new MobileCellState(gl, networkInfo);
        }
        if (cellLocation instanceof CdmaCellLocation) {
            CdmaCellLocation cl = (CdmaCellLocation) cellLocation;
            return new CdmaCellState(cl);
        }
        // Also reached when cellLocation is null, since instanceof is false for null.
        return new CellState();
    }

    public final boolean supports(CellInfoRecord.ConnectionType type) {
        // An empty set always answers false.
        return (!networkTypes.isEmpty()) && networkTypes.contains(type);
    }

    @Override
    public String toString() {
        return "null";
    }

}
