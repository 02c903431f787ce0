/*
 * Turns each hop the engine reports into a TracerouteData and passes it to every registered hop
 * listener on the main dispatcher.
 */
package com.tm.traceroute2

import com.tm.traceroute2.TraceRouteEngine.TraceRouteResultCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HopResultHandler(
    val tracer: TraceRouteController,
    val probeType: TracerouteApi.ProbeType
) : TraceRouteResultCallback {

    override fun onHopResult(
        hopCount: Int,
        totalRTT: Double,
        hostIP: String,
        reason: String?,
        errorCode: String?
    ) {
        // The negated comparison also catches NaN; a hop with no positive RTT while offline ends
        // the trace: the error is reported, the state becomes ERROR, this probe's library is
        // stopped and the hop is dropped.
        if (!(totalRTT > 0.0) && !tracer.accessibilityHelper.isConnected()) {
            tracer.scope.launch(Dispatchers.Main) {
                tracer.notifyError(ErrorCode.NETWORK_UNAVAILABLE, message = "stepsCallback: fastNetworkCheck failed")
                tracer.changeState(TraceState.ERROR)
                tracer.libraries[probeType]?.stop {}
            }
            return
        }

        tracer.scope.launch(Dispatchers.Main) {
            // Only the second element of each stored pair gets the hop; by position, reason fills
            // hostUrl and errorCode fills additionalInfo.
            tracer.listeners
                .values
                .map { it.second }
                .forEach { listener ->
                    listener.onHop(TracerouteApi.TracerouteData(
                        hopCount,
                        totalRTT,
                        hostIP,
                        reason,
                        errorCode
                    ))
                }
        }
    }
}
