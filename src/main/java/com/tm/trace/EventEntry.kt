/*
 * Writes one trace event into a JSON object under short keys: event code, wall-clock timestamp,
 * elapsed real time and uptime, adding the extra text only when it is not blank.
 */
package com.tm.trace

import com.tm.callback.JsonObject
import com.tm.callback.ResultListener

class EventEntry(
    @JvmField val event: TmsTrace.EventType,
    @JvmField val timestamp: Long,
    @JvmField val realTime: Long,
    @JvmField val uptime: Long,
    @JvmField val extra: String
) : ResultListener {
    override fun onResult(message: JsonObject) {
        message.putInt("t", event.code)
        message.putTimestamp(timestamp, "ts")
        message.putLong("rt", realTime)
        message.putLong("ut", uptime)
        if (!extra.isBlank()) {
            message.put(extra, "xtr")
        }
    }
}
