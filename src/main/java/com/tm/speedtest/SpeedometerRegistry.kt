package com.tm.speedtest

/**
 * The speed tests running now, each with the time it is expected to end, and the listeners told
 * when the first of them starts.
 */
class SpeedometerRegistry {
    val deadlines: MutableMap<Any, Long> = java.util.concurrent.ConcurrentHashMap()
    val listeners = ArrayList<Listener>()

    interface Listener {
        fun onSpeedTestStarted()
    }
}
