/*
 * Captures one radio snapshot of a call (time, roaming flag, cell state and optional signal) and
 * writes it into a JsonObject when onResult is called. Operator, network type and service types
 * are taken from the cell state once, at construction, so later changes to that state do not show
 * in them. equals and hashCode compare every field, which lets CallSummary.addHandover drop a
 * snapshot that was already recorded.
 */
package com.tm.calls

import com.tm.callback.JsonObject
import com.tm.callback.ResultListener
import com.tm.cell2.CellState
import com.tm.signal.CellSignalInfo
import com.tm.time.TimeUtils

internal class CallHandover(val timestampMs: Long,
							val roaming: Boolean,
							val cellLocation: CellState?,
							val signalStrength: CellSignalInfo?) : ResultListener {
	/**
	 * With no cell state these defaults apply: an empty operator, network type -1 and an empty set
	 * of service types.
	 */
	val networkOperator = cellLocation?.cellLocation?.formatVersion() ?: ""
	val cellNetworkType = cellLocation?.type?.code ?: -1
	val serviceTypes = cellLocation?.networkTypes ?: emptySet()

	override fun onResult(message: JsonObject) {
		// Five values go into "i", joined by "|" in this fixed order, so anything reading the
		// message depends on their positions.
		message.putDelimited("i", "|",
				listOf(TimeUtils.formatTimestampWithOffset(timestampMs),
						networkOperator,
						roaming,
						cellLocation,
						cellNetworkType))
		signalStrength?.let {
			// put takes the value first and the key second, which is the reverse of putInt.
			message.put(it.cellLocation.formatVersion(), "sigop")
			message.putAll(it.toRosigTree())
		}

		// The "st" key is left out of the message when there are no service types, rather than
		// written empty.
		if (!serviceTypes.isEmpty()) {
			message.putDelimited("st", "#", serviceTypes
					.map { ct -> ct.code })
		}
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is CallHandover) return false

		if (timestampMs != other.timestampMs) return false
		if (roaming != other.roaming) return false
		if (cellLocation != other.cellLocation) return false
		if (signalStrength != other.signalStrength) return false
		if (networkOperator != other.networkOperator) return false
		if (cellNetworkType != other.cellNetworkType) return false
		if (serviceTypes != other.serviceTypes) return false

		return true
	}

	override fun hashCode(): Int {
		// Combines fields with the usual multiplier of 31; a null cell state or signal counts as
		// 0, so a snapshot without them still hashes.
		var result = timestampMs.hashCode()
		result = 31 * result + roaming.hashCode()
		result = 31 * result + (cellLocation?.hashCode() ?: 0)
		result = 31 * result + (signalStrength?.hashCode() ?: 0)
		result = 31 * result + networkOperator.hashCode()
		result = 31 * result + cellNetworkType
		result = 31 * result + serviceTypes.hashCode()
		return result
	}

	override fun toString(): String {
		return "CallHandover(tsAbsoluteMs=$timestampMs, isRoaming=$roaming, cellLocation=$cellLocation, signalStrength=$signalStrength, networkOperator=$networkOperator, cellNetworkType=$cellNetworkType, serviceTypes=$serviceTypes)"
	}
}
