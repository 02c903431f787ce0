/*
 * Base class for per-call summaries that records byte counters, call state, timing and handovers
 * without duplicates. Each subclass decides in onResult which of writeStartFields and
 * writeEndFields go into the message. End values start out equal to the start values, and both
 * times start at -1 until the caller updates them.
 */
package com.tm.calls

import com.tm.callback.JsonObject
import com.tm.callback.ResultListener
import com.tm.time.TimeUtils

internal abstract class CallSummary(rxBytes: Long,
									txBytes: Long,
									handover: CallHandover,
									callState: Int,
									val ws: Int,
									val sessionId: Int) : ResultListener {
	val handovers = ArrayList<CallHandover>()
	val codecTimes = ArrayList<Number>()
	val txBytesStart: Long = txBytes
	val rxBytesStart: Long = rxBytes

	/**
	 * handovers must be declared above this block, because property initializers run top to
	 * bottom; placed below it, addHandover would run on a list that is not set yet.
	 */
	init {
		addHandover(handover)
	}

	val startState: Int = callState

	/**
	 * Until the caller sets them, the end counters equal the start counters, so the reported
	 * traffic delta is zero.
	 */
	var txBytesEnd: Long = txBytesStart
	var rxBytesEnd: Long = rxBytesStart
	var startTimeMs: Long = -1
	var endTimeMs: Long = -1
	var endState: Int = startState
	var multiRab = false

	var startDetails: JsonObject? = null
	var endDetails: JsonObject? = null

	fun addHandover(ch: CallHandover) {
		// Relies on CallHandover.equals, so an identical snapshot added twice is stored only once.
		if (!handovers.contains(ch)) {
			handovers.add(ch)
		}
	}

	fun writeEndFields(message: JsonObject) {
		message.putInt("sid", sessionId)
		message.putTimestamp(endTimeMs, "Te")
		message.putLong("RBe", rxBytesEnd)
		message.putLong("TBe", txBytesEnd)
		message.putInt("STe", endState)
		endDetails?.let {
			message.putAll(it)
		}
	}

	fun writeStartFields(message: JsonObject) {
		message.putInt("sid", sessionId)
		message.putTimestamp(startTimeMs, "Ts")
		message.putLong("RBs", rxBytesStart)
		message.putLong("TBs", txBytesStart)
		message.putInt("STs", startState)
		message.putInt("WS", ws)
		message.putBoolean("MRAB", multiRab)
		message.putElements("H", handovers)
		// CCT is left out when no codec times were recorded; each entry is converted to Long and
		// formatted as a timestamp.
		if (codecTimes.size > 0) {
			message.putDelimited("CCT", "|", codecTimes.map { cct -> TimeUtils.formatTimestampWithOffset(cct.toLong()) })
		}

		startDetails?.let {
			message.putAll(it)
		}
	}
}
