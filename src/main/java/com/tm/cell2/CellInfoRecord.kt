/*
 * Captures one cell observation: a timestamp, the cell location state, the signal reading and the
 * way the record was built. Both constructors link the signal object to the location's
 * cellLocation, so the two fields stay paired. Two records are equal when their timestamps are at
 * most 1000 apart and their locations are equal. Near-simultaneous reports of the same cell
 * therefore compare equal.
 */
package com.tm.cell2

import android.os.Build
import android.telephony.CellInfo
import android.telephony.CellInfoNr
import com.tm.core2.ServiceLocator
import com.tm.identity.CellRecord
import com.tm.signal.CellSignalInfo
import com.tm.time.TimeUtils

class CellInfoRecord {
    val timestamp: Long
    val cellLocation: CellState
    val signalStrength: CellSignalInfo
    val initType: InitType
    /**
     * Starts at -1. Only the CellInfo constructor replaces it, and only on API level P and above;
     * the other constructor leaves -1 in place unless a caller sets it later.
     */
    var connectionStatus: Int


    constructor(timeStamp: Long, cellInfo: CellInfo, initType: InitType) {
        connectionStatus = -1
        this.timestamp = timeStamp
        CellRecord.fromCellInfo(cellInfo)
        this.cellLocation = CellState.fromCellInfo(cellInfo)
        this.signalStrength = CellSignalInfo.fromCellInfo(cellInfo)
        this.initType = initType
        // Writes into the signal object, so the signal reading carries the same location as this
        // record.
        signalStrength.cellLocation = cellLocation.cellLocation
        if (ServiceLocator.getSdkVersion() >= Build.VERSION_CODES.P) {
            connectionStatus = cellInfo.cellConnectionStatus
        }
    }

    constructor(timeStamp: Long, roSignalStrength: CellSignalInfo, roCellLocation: CellState, initType: InitType) {
        connectionStatus = -1
        this.timestamp = timeStamp
        CellRecord.createUnspecified(null, null)
        this.cellLocation = roCellLocation
        this.signalStrength = roSignalStrength
        this.initType = initType
        // Mutates the caller's CellSignalInfo, so that instance now also carries this record's
        // location.
        roSignalStrength.cellLocation = cellLocation.cellLocation
    }

    enum class ConnectionType(val code: Int) {
        VOICE(0),
        DATA(1),
        UNKNOWN(3),
        NOT_IN_SERVICE(4);
    }

    enum class InitType(private val code: Int) {
        CELL_INFO(0),
        CELL_LOCATION(1),
        SIGNAL_STRENGTH(2),
    }


    override fun equals(other: Any?): Boolean {
        return (this === other || (other is CellInfoRecord && isVeryClose(other) && cellLocation == other.cellLocation))
    }

    override fun hashCode(): Int {
        // Uses only the cell location, since equal records may differ in timestamp.
        return cellLocation.hashCode()
    }

    override fun toString(): String {
        return StringBuilder(1024)
            .append("Time stamp: ")
            .append(TimeUtils.formatTimestamp(timestamp))
            .append(" ROCellLocation: ")
            .append(cellLocation.toString())
            .append(" ROSignalStrength: ")
            .append(signalStrength.signalText)
            .append(" ConnectionStatus: ")
            .append(connectionStatus)
            .toString()
    }

    private fun isVeryClose(cellInfoRecord: CellInfoRecord): Boolean {
        // The bound is inclusive: timestamps 5000 and 6000 count as close, while 5000 and 6001 do
        // not.
        return (Math.abs(cellInfoRecord.timestamp - timestamp) <= 1000)
    }


    companion object {
        @JvmStatic
        fun isNrCell(cellInfo: CellInfo): Boolean {
            // Below API level Q this returns false without checking the type of cellInfo.
            return ServiceLocator.isApiLevelAtLeast(Build.VERSION_CODES.Q) && (cellInfo is CellInfoNr)
        }
    }
}
