/*
 * Defers a start call: invoking it passes the captured parameters, probe type, flag and result
 * callback to the controller's start.
 */
package com.tm.traceroute2

internal class StateChangeTask(
    private val tracer: TraceRouteController,
    private val listener: TraceRouteParameters,
    private val probeType: TracerouteApi.ProbeType,
    private val runOnSmsSdk: Boolean,
    private val onResult: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        tracer.start(listener, probeType, runOnSmsSdk, onResult)
    }
}
