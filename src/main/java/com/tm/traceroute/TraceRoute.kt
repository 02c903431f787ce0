/*
 * Declares the traceroute entry point startTrace, a listener for hop lists and completion, and the
 * hop result, source and probe types; each enum carries a numeric code with its name.
 */
package com.tm.traceroute

interface TraceRoute {

    companion object Holder

    enum class TraceSource(val code: Int) {
        Unknown(-1),
        ConnectionTest(0),
        Manual(1),
    }

    enum class ProbeType(val code: Int) {
        ICMP(0),
        UDP(1),
    }

    data class HopResult(
        val index: Int,
        val ipAddress: String,
        val url: String,
        val responseTimeMillis: Double,
    )

    interface Listener {
        abstract class Unused

        fun onFinished()

        fun onHops(hops: ArrayList<HopResult>)
    }

    fun startTrace(destination: String, method: ProbeType, trigger: TraceSource, timeoutSecond: Int, callback: Listener?)
}
