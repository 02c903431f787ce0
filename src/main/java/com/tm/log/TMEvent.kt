/*
 * Pairs an event type, which carries a numeric code, with an optional bundle.
 */
package com.tm.log

import android.os.Bundle

data class TMEvent(@JvmField val eventType: EventType, @JvmField val bundle: Bundle?) {
    companion object {}

    enum class EventType(val code: Int) {
        TIME_EVENT(0), REDIALING_EVENT(1)
    }
}
