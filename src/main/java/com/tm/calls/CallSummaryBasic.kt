/*
 * Call summary whose report holds both the start fields and the end fields in one message, start
 * first, with both sections writing the same "sid" value.
 */
package com.tm.calls

import com.tm.callback.JsonObject

internal class CallSummaryBasic(rxBytes: Long,
								txBytes: Long,
								handover: CallHandover,
								initialCallState: Int,
								ws: Int,
								sessionId: Int)
	: CallSummary(rxBytes, txBytes, handover, initialCallState, ws, sessionId) {

	override fun onResult(message: JsonObject) {
		writeStartFields(message)
		writeEndFields(message)
	}
}
