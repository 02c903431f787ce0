/*
 * Call summary that puts a report from its own SignalHistory under "SIt" between the start and end
 * fields, so the message carries start data, then that report, then end data.
 */
package com.tm.calls

import com.tm.callback.JsonObject
import com.tm.counters.SignalHistory

internal class CallSummaryWithSip(rxBytes: Long,
								  txBytes: Long,
								  handover: CallHandover,
								  startState: Int,
								  ws: Int,
								  sessionId: Int)
	: CallSummary(rxBytes, txBytes, handover, startState, ws, sessionId) {
	private val sipInfo = SignalHistory()

	override fun onResult(message: JsonObject) {
		writeStartFields(message)
		message.put(sipInfo.buildReport(), "SIt")
		writeEndFields(message)
	}
}
