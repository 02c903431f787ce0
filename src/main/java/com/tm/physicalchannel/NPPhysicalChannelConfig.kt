/*
 * Carries one snapshot of a physical channel configuration as immutable values and writes them
 * into a JsonObject when onResult is called, one key per field, with the timestamp written through
 * putTimestamp under "ts". equals and hashCode compare every field, so two instances built from
 * the same values count as duplicates, timestamp included. toString is for display and uses labels
 * that differ from the JSON keys.
 */
package com.tm.physicalchannel

import com.tm.callback.JsonObject
import com.tm.callback.ResultListener

class NPPhysicalChannelConfig(
    val timestamp: Long,
    val downlinkCellBandwidthKhz: Int,
    val uplinkCellBandwidthKhz: Int,
    val downlinkChannelNumber: Int,
    val uplinkChannelNumber: Int,
    val band: Int,
    val downlinkFrequencyKhz: Int,
    val uplinkFrequencyKhz: Int,
    val physicalCellId: Int,
    val networkType: Int,
    val connectionStatus: Int
) : ResultListener {
    /**
     * Keys here are the serialized names, and readers of the message depend on these exact
     * strings. The two bandwidth fields go out as downlinkCellBandwKhz and uplinkCellBandwKhz, not
     * under their property names.
     */
    override fun onResult(message: JsonObject) {
        message.putTimestamp(timestamp, "ts")
        message.putInt("downlinkCellBandwKhz", downlinkCellBandwidthKhz)
        message.putInt("uplinkCellBandwKhz", uplinkCellBandwidthKhz)
        message.putInt("downlinkChannelNumber", downlinkChannelNumber)
        message.putInt("uplinkChannelNumber", uplinkChannelNumber)
        message.putInt("band", band)
        message.putInt("downlinkFrequencyKhz", downlinkFrequencyKhz)
        message.putInt("uplinkFrequencyKhz", uplinkFrequencyKhz)
        message.putInt("physicalCellId", physicalCellId)
        message.putInt("networkType", networkType)
        message.putInt("connectionStatus", connectionStatus)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NPPhysicalChannelConfig) return false

        // Timestamp is compared first, so two configurations equal in every radio field but taken
        // at different times are not equal.
        if (timestamp != other.timestamp) return false
        if (downlinkCellBandwidthKhz != other.downlinkCellBandwidthKhz) return false
        if (uplinkCellBandwidthKhz != other.uplinkCellBandwidthKhz) return false
        if (downlinkChannelNumber != other.downlinkChannelNumber) return false
        if (uplinkChannelNumber != other.uplinkChannelNumber) return false
        if (band != other.band) return false
        if (downlinkFrequencyKhz != other.downlinkFrequencyKhz) return false
        if (uplinkFrequencyKhz != other.uplinkFrequencyKhz) return false
        if (physicalCellId != other.physicalCellId) return false
        if (networkType != other.networkType) return false
        return connectionStatus == other.connectionStatus
    }

    override fun hashCode(): Int {
        // This folds the same fields equals checks, in the same order, with a multiplier of 31, so
        // equal objects hash alike. Changing either method without the other breaks that.
        var result = timestamp.hashCode()
        result = 31 * result + downlinkCellBandwidthKhz
        result = 31 * result + uplinkCellBandwidthKhz
        result = 31 * result + downlinkChannelNumber
        result = 31 * result + uplinkChannelNumber
        result = 31 * result + band
        result = 31 * result + downlinkFrequencyKhz
        result = 31 * result + uplinkFrequencyKhz
        result = 31 * result + physicalCellId
        result = 31 * result + networkType
        result = 31 * result + connectionStatus.hashCode()
        return result
    }

    override fun toString(): String {
        return "NPPhysicalChannelConfig(" +
                "ts=$timestamp, " +
                "cellBandwidthDownlinkKhz=$downlinkCellBandwidthKhz, " +
                "cellBandwidthUplinkKhz=$uplinkCellBandwidthKhz, " +
                "downlinkChannelNumber=$downlinkChannelNumber, " +
                "uplinkChannelNumber=$uplinkChannelNumber, " +
                "band=$band, " +
                "downlinkFrequencyKhz=$downlinkFrequencyKhz, " +
                "uplinkFrequencyKhz=$uplinkFrequencyKhz, " +
                "physicalCellId=$physicalCellId, " +
                "networkType=$networkType, " +
                "connectionStatus=$connectionStatus)"
    }

    companion object
}
