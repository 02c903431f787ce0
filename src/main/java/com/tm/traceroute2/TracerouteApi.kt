/*
 * Public traceroute contract: a start entry point, one shared controller slot, the hop record
 * handed to listeners, and single-method listener interfaces usable as lambdas.
 */
package com.tm.traceroute2

interface TracerouteApi {

    fun start(params: TraceRouteParameters, probeType: ProbeType, equals: Boolean, start: (Boolean) -> Unit)

    companion object ListenerHolder {
        // A process-wide mutable slot that is null until assigned; every caller sees the same
        // controller.
        var controller: TraceRouteController? = null
    }

    data class TracerouteData(
        val index: Int,
        val responseTimeInMs: Double,
        val hostIP: String,
        val hostUrl: String?,
        val additionalInfo: String?,
    )

    enum class ProbeType {
        RUNTIME_ICMP
    }

    fun interface ErrorListener {
        fun onError(code: ErrorCode, exception: java.lang.Exception?, message: String?)
    }

    fun interface HopListener {
        fun onHop(data: TracerouteData)
    }

    fun interface StateListener {
        fun onState(state: TraceState)
    }
}
