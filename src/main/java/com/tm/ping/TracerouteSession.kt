package com.tm.ping

import com.tm.traceroute2.ErrorCode
import com.tm.traceroute2.TraceState
import com.tm.traceroute2.TraceRouteEngine.TraceRouteErrorListener
import com.tm.traceroute2.TraceRouteEngine.TraceRouteSettings
import com.tm.traceroute2.TracerouteApi.TracerouteData
import com.tm.traceroute2.TracerouteCallbacks.ErrorCallbackImpl
import com.tm.traceroute2.TracerouteCallbacks.HopResultHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TracerouteSession {
    private var state: TraceState = TraceState.IDLE
    private var startedAt = 0L

    private var scope: CoroutineScope = CoroutineScope(Dispatchers.Default)
    private var prober = HopProber()
    private var hopCounter = HopCounter()
    private var hopCountCallback: ((Int) -> Unit)? = null
    private var hopResultHandler: HopResultHandler? = null
    private var errorCallback: ErrorCallbackImpl? = null

    private suspend fun setState(newState: TraceState) { state = newState }

    private suspend fun finishWithError(error: ErrorCode, errorMessage: String) = Unit

    /** Executes a trace run until completion, error, or cancellation. */
    private inner class TraceLoop(
        private val request: TraceRouteSettings,
        private val tasks: MutableList<Job>
    ) {
        /**
         * A scope with no Job in its context counts as not cancelled, since null is not equal to
         * false.
         */
        private fun isCancelled(scope: CoroutineScope) =
            scope.coroutineContext[Job]?.isActive == false

        /** Waits until every launched hop report has completed or been cancelled. */
        private suspend fun awaitHops() {
            // Polls every 10 ms and returns only once every launched report job has completed or
            // been cancelled, so later steps never overtake a queued hop callback.
            while (tasks.any { !(it.isCompleted || it.isCancelled) }) delay(10)
        }

        suspend operator fun invoke(scope: CoroutineScope) {
            setState(TraceState.TRACEROUTING)
            startedAt = System.currentTimeMillis();
            val maxHops = request.maxHops
            // Converted to Long milliseconds, so 30 seconds gives 30_000 and large values cannot
            // overflow Int.
            val timeoutMs = request.timeoutSeconds * 1_000L
            // With maxHops below 1 no hop is probed and the run goes straight to the max-hops
            // outcome.
            for (ttl in 1..maxHops) {
                val hop = prober.probe(ttl, request.probeTimeout, request.destination)
                if (hop == null) {
                    // A null probe result ends the run with NETWORK_ISSUE, but only after pending
                    // reports drain.
                    awaitHops(); finishWithError(ErrorCode.NETWORK_ISSUE, ""); return
                }
                // Hops with index -1 are never reported; only the timeout check still applies to
                // them.
                if (hop.index != -1) {
                    if (isCancelled(scope)) { finishWithError(ErrorCode.TRACEROUTE_CANCELLED, ""); return }
                    if (hop.responseTimeInMs < 0) {
                        // No time for this hop: ping the hop address directly to measure it
                        val ping = prober.probe(255, request.probeTimeout, hop.hostIP)
                        val pingTime = ping?.responseTimeInMs
                        val measuredHop = hop.copy(
                            responseTimeInMs = pingTime ?: 0.0,
                            additionalInfo = if (pingTime == null) "100% packet loss" else null
                        )
                        if (isCancelled(scope)) { finishWithError(ErrorCode.TRACEROUTE_CANCELLED, ""); return }
                        // Launched on the session scope rather than the loop scope, and tracked in
                        // tasks so awaitHops waits for it.
                        tasks.add(this@TracerouteSession.scope.launch(Dispatchers.Main) { ReportHopAction(measuredHop)(this) })
                    } else {
                        // Destination answered: report it, wait for pending reports and finish the run
                        tasks.add(this@TracerouteSession.scope.launch(Dispatchers.Main) { ReportHopAction(hop)(this) })
                        awaitHops()
                        // Started only after awaitHops, so FINISHED always follows the last hop
                        // callback.
                        this@TracerouteSession.scope.launch(Dispatchers.Main) { FinishRunAction()(this) }
                        return
                    }
                }
                // Checked between hops against startedAt, so a probe already under way runs to its
                // own timeout first.
                if (System.currentTimeMillis() - startedAt > timeoutMs) {
                    finishWithError(ErrorCode.TRACEROUTE_TIMEOUT, "Exceeded total timeout"); return
                }
            }
            // The watcher waits for pending reports, so TRACEROUTE_MAX_HOPS comes after the last
            // hop report.
            this@TracerouteSession.scope.launch(Dispatchers.IO) { MaxHopsWatcher(tasks)(this) }
        }

        /**
         * Maximum hops reached: wait for in-flight reporting, then report TRACEROUTE_MAX_HOPS.
         */
        private inner class MaxHopsWatcher(
            private val tasks: List<Job>
        ) {
            suspend operator fun invoke(scope: CoroutineScope) {
                while (tasks.any { !(it.isCompleted || it.isCancelled) }) delay(10)
                finishWithError(ErrorCode.TRACEROUTE_MAX_HOPS, "Exceeded max hops"); return
            }
        }
    }

    private inner class ResetStateAction {
        suspend operator fun invoke(scope: CoroutineScope) {
            setState(TraceState.IDLE)
            // With the callbacks cleared, later report actions do nothing because each uses a
            // null-safe call.
            errorCallback = null
            hopCountCallback = null
            hopResultHandler = null
        }
    }

    private inner class FinishRunAction {
        suspend operator fun invoke(scope: CoroutineScope) {
            setState(TraceState.FINISHED)
            // FINISHED is set and at once replaced by IDLE, leaving the session ready for another
            // run.
            setState(TraceState.IDLE)
        }
    }

    /** Moves the run to FINISHED and then to IDLE. */
    private inner class CompleteRunAction {
        suspend operator fun invoke(scope: CoroutineScope) {
            setState(TraceState.FINISHED)
            setState(TraceState.IDLE)
        }
    }

    /** Report a hop on main via callback. */
    private inner class ReportHopAction(private val hop: TracerouteData) {
        operator fun invoke(scope: CoroutineScope) {
            hopResultHandler?.onHopResult(hop.index, hop.responseTimeInMs, hop.hostIP, hop.hostUrl, hop.additionalInfo)
        }
    }

    /** Report error via callback. */
    private inner class ReportErrorAction(
        private val errorCode: ErrorCode,
        private val errorMessage: String
    ) {
        operator fun invoke(scope: CoroutineScope) {
            errorCallback?.onError(errorCode, errorMessage)
        }
    }

    /** Report hop count via callback. */
    private inner class NotifyHopCountAction(
    ){
        operator fun invoke(scope: CoroutineScope) {
            hopCountCallback?.invoke(hopCounter.count())
        }
    }

    /** Runs the given callback. */
    private inner class InvokeCallbackAction(private val callback: () -> Unit) {
        operator fun invoke(scope: CoroutineScope) {
            callback()
        }
    }

    /** Reports TRACEROUTE_IN_PROGRESS to the listener. */
    private inner class ReportInProgressAction(private val reporter: TraceRouteErrorListener) {
        operator fun invoke(scope: CoroutineScope) {
            reporter.onError(ErrorCode.TRACEROUTE_IN_PROGRESS, "Traceroute not ready")
        }
    }
}
