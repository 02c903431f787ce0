/*
 * Builds a cell snapshot for GSM, LTE, WCDMA or NR cells, from either a GsmCellLocation with its
 * network info or a CellInfo entry. Each path that gets an identity fills the country and network
 * codes, area code and cell id. It then hands the network info object to ServiceTypeResolver,
 * whose result replaces the default VOICE, DATA and UNKNOWN set. Equality and hashing look only at
 * area code and cell id. Cells of different technologies or operators that share those two numbers
 * therefore compare equal.
 */
package com.tm.cell2;

import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityNr;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoNr;
import android.telephony.CellInfoWcdma;
import android.telephony.gsm.GsmCellLocation;

import com.tm.cell.NetworkUtils;
import com.tm.power.OsVersion;
import com.tm.radio.NetworkTypes.NetworkType;
import com.tm.simdata.ServiceTypeResolver;
import com.tm.time.TimeUtils;
import com.tm.util.SafeInts;

public class MobileCellState extends CellState {

    /* @formatter:off */
    public int  countryCode;
    public int  networkCode;
    public int  areaCode;
    public long cellId;
    public int  scramblingCode;

    /* @formatter:on */

    private MobileCellState() {
        super();
        // by default, later overwritten by CellInfo
        networkTypes.add(CellInfoRecord.ConnectionType.VOICE);
        networkTypes.add(CellInfoRecord.ConnectionType.DATA);
    }

    public MobileCellState(GsmCellLocation gl, OsVersion location) {
        this();

        // Assigned before the resolver call below so the service types come from this
        // caller-supplied info. The location must not be null, since its fields are read.
        cellLocation = location;

        type = NetworkUtils.getRadioTechnologyInfo().type;

        areaCode = gl.getLac();
        cellId = gl.getCid();
        scramblingCode = gl.getPsc();

        // The country and network codes are taken from the info object's major and minor fields.
        countryCode = location.major;
        networkCode = location.minor;

        networkTypes = ServiceTypeResolver.getServiceTypes(cellLocation);
    }

    public MobileCellState(CellInfo cellInfo) {
        this();

        if (cellInfo instanceof CellInfoGsm) {
            final CellIdentityGsm identity = ((CellInfoGsm) cellInfo).getCellIdentity();

            // A missing identity returns early, keeping zero codes, the default service set and
            // the construction time. The LTE and WCDMA branches behave the same way.
            if (identity == null) {
                return;
            }

            type = NetworkType.GSM;

            countryCode = identity.getMcc();
            networkCode = identity.getMnc();

            areaCode = identity.getLac();
            cellId = identity.getCid();
        }
        else if (cellInfo instanceof CellInfoLte) {
            final CellIdentityLte identity = ((CellInfoLte) cellInfo).getCellIdentity();

            if (identity == null) {
                return;
            }

            type = NetworkType.LTE;

            countryCode = identity.getMcc();
            networkCode = identity.getMnc();

            areaCode = identity.getTac();
            cellId = identity.getCi();
        }
        else if (cellInfo instanceof CellInfoWcdma) {
            final CellIdentityWcdma identity = ((CellInfoWcdma) cellInfo).getCellIdentity();

            if (identity == null) {
                return;
            }

            type = NetworkType.UMTS;

            countryCode = identity.getMcc();
            networkCode = identity.getMnc();

            areaCode = identity.getLac();
            cellId = identity.getCid();
            scramblingCode = identity.getPsc();
        }
        else if (CellInfoRecord.isNrCell(cellInfo)) {
            // Unlike the other branches, this one has no null check on the identity.
            final CellIdentityNr identity = (CellIdentityNr) ((CellInfoNr) cellInfo).getCellIdentity();

            type = NetworkType.NR;

            // For NR the MCC and MNC arrive as strings and are parsed through SafeInts.
            countryCode = SafeInts.parseIntOrDefault(identity.getMccString());
            networkCode = SafeInts.parseIntOrDefault(identity.getMncString());

            areaCode = identity.getTac();
            cellId = identity.getNci();
        }

        // Runs for every entry that reaches this point, so an entry matching no branch writes
        // codes of 0 into the inherited info object before services are resolved from it.
        cellLocation.major = countryCode;
        cellLocation.minor = networkCode;
        networkTypes = ServiceTypeResolver.getServiceTypes(cellLocation);

        // The platform stamp counts nanoseconds since boot; TimeUtils turns it into absolute
        // milliseconds.
        timeStamp = TimeUtils.toAbsoluteMillis(cellInfo.getTimeStamp());
    }

    @Override
    public final boolean equals(Object obj) {

        if (!(obj instanceof MobileCellState)) {
            return false;
        }

        if (obj == this) {
            return true;
        }

        final MobileCellState cs = (MobileCellState) obj;

        return (areaCode == cs.areaCode) && (cellId == cs.cellId);
    }

    @Override
    public final int hashCode() {
        int hash = 17;
        hash = 31 * hash + areaCode;
        // Folds the 64-bit id into an int: for example, 0x100000005 gives 1 XOR 5 = 4.
        hash = 31 * hash + (int) (cellId ^ (cellId >>> 32));

        return hash;
    }

    @Override
    public final String toString() {
        return areaCode + "#" + cellId;
    }
}
