/*
 * Snapshot of one timed event held as named attributes and written into a JsonObject by onResult.
 * The constructor stores the type label, wall-clock time, category, message and duration under
 * event.* keys; onResult reads them back with defaults and re-maps the type label through
 * EventType.
 */
package com.tm.perf

import com.tm.callback.JsonObject
import com.tm.callback.ResultListener

internal class PerfEvent(
    type: EventType,
    wallClockMs: Long,
    category: String,
    message: String,
    durationNs: Long
) : AttributeMap(), ResultListener {

    override fun onResult(message: JsonObject) {
        message.putTimestamp((getAttribute("event.timestamp", -1L) as Number).toLong(), "event.timestamp")
        message.put(getAttribute("event.category", "") as String, "event.category")
        message.put(resolveType(getAttribute("event.type", "") as String), "event.type")
        message.put(getAttribute("event.message", "") as String, "event.message")
        message.putLong("event.duration", (getAttribute("event.duration", 0L) as Number).toLong())
    }

    companion object Holder {

        /**
         * Case-insensitive match on label, e.g. "API" maps to api; an unknown name gives
         * unspecified.
         */
        private fun resolveType(name: String): String {
            var resolved = EventType.UNSPECIFIED
            for (type in EventType.values()) {
                if (type.label.equals(name, ignoreCase = true)) {
                    resolved = type
                    break
                }
            }
            return resolved.toString()
        }
    }

    init {
        setAttribute("event.type", type.label)
        setAttribute("event.timestamp", wallClockMs)
        setAttribute("event.category", category)
        setAttribute("event.message", message)
        setAttribute("event.duration", durationNs)
    }

    enum class EventType(val label: String) {
        UNSPECIFIED("unspecified"),
        API_CALL("api");

        /**
         * Returning the label makes resolveType output the lowercase label.
         */
        override fun toString() = label
    }
}
