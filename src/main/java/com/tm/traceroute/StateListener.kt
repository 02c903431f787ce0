/*
 * Reacts to traceroute states: TRACEROUTING marks the owner started, and ERROR or FINISHED stamps
 * the end time, uploads the trace if it had started, then resets the owner's environment, params
 * and result before notifying the listener.
 */
package com.tm.traceroute

import com.tm.callback.JsonObject
import com.tm.cell.DeviceUtils
import com.tm.log.SnapshotBuilder
import com.tm.traceroute2.TraceState
import com.tm.traceroute2.TracerouteApi

class StateListener(private val owner: TraceRouteManager) : TracerouteApi.StateListener {

    override fun onState(newState: TraceState) {
        newState.toString()

        when (newState) {
            TraceState.TRACEROUTING -> owner.started = true
            TraceState.ERROR, TraceState.FINISHED -> {
                owner.traceResult.endTs = DeviceUtils.getCurrentTimeMillis()

                // No upload when TRACEROUTING was never seen, for example on an early error;
                // clearing started afterwards stops a second terminal state from sending again.
                if (owner.started) {
                    // Store the finished trace together with its config and both network environments
                    val traceResult = owner.traceResult
                    val environmentPre = owner.environmentPre
                    val environmentPost = SnapshotBuilder.buildSnapshot(SnapshotBuilder.Stage.POST)
                    val trace = JsonObject()
                    trace.putInt("v", 2)
                    trace.putSerializable("cfg", owner.params)
                    trace.putJoined("targetIps", owner.params.targetIps)
                    // Entries go in as version, config, target IPs, result fields, then pre and
                    // post environments, and the whole trace is wrapped under "tr".
                    traceResult.onResult(trace)
                    trace.putAll(environmentPre)
                    trace.putAll(environmentPost)
                    val wrapper = JsonObject()
                    wrapper.put(trace, "tr")
                    owner.serverMessageStore.sendMessageToServer("Tracert", wrapper.toString())
                    owner.started = false
                }

                owner.environmentPre = JsonObject()

                // Reset values match TraceRouteConfig's defaults, so the same object starts the
                // next run fresh.
                owner.params.also {
                    it.target = ""
                    it.targetIps = listOf()
                    it.timeoutSeconds = 30
                    it.hopTimeoutSeconds = 3
                    it.maxHops = 30
                }
                owner.traceResult = TraceRouteResult(
                    TraceRoute.TraceSource.Unknown,
                    TraceRoute.ProbeType.ICMP,
                    -1L
                )

                // Called after the reset, so work started from onFinished sees clean state.
                owner.callback?.onFinished()
            }

            else -> Unit // ignore
        }
    }
}
