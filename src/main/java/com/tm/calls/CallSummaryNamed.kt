/*
 * Call summary whose onResult writes only the start fields, so the end counters, end state, end
 * time and end details are left out of the message.
 */
package com.tm.calls

import com.tm.callback.JsonObject

internal class CallSummaryNamed(rxBytes: Long,
								txBytes: Long,
								handover: CallHandover,
								initialCallState: Int,
								ws: Int,
								sessionId: Int,
								val label: String)
	: CallSummary(rxBytes, txBytes, handover, initialCallState, ws, sessionId) {

	override fun onResult(message: JsonObject) {
		writeStartFields(message)
	}
}
