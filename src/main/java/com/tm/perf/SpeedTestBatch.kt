/*
 * Gathers ResultListener events and writes them as a version-1 SpeedTestLog object whose e array
 * holds each event's output.
 */
package com.tm.perf

import com.tm.callback.JsonObject
import com.tm.callback.ResultListener

class SpeedTestBatch : ResultListener {

    /**
     * Initial capacity 715 (1100 × 0.65), not a size limit.
     */
    val events = ArrayList<ResultListener>((MAX_EVENTS * 0.65).toInt())

    override fun onResult(message: JsonObject) {
        val payload = JsonObject()
        payload.putInt("v", 1)
        payload.putElements("e", events)
        message.put(payload, "SpeedTestLog")
    }

    companion object Holder {
        private const val MAX_EVENTS = 1100
    }
}
