/*
 * Runs a traceroute as a coroutine loop over a HopProber and reports progress through callbacks
 * posted to the main dispatcher. startTrace admits one run at a time by moving the volatile state
 * from IDLE to TRACEROUTING under a lock, stores the callbacks and launches TraceLoop as a child
 * of rioContext. The loop probes TTLs in order and reports each hop as a separate main-thread job.
 * It ends through FinishRunAction, handleError or the max-hops watcher, and each of these leaves
 * the state IDLE. stop cancels the loop through rioContext and queues a return to IDLE.
 */
package com.tm.ping

import com.tm.traceroute2.ErrorCallbackImpl
import com.tm.traceroute2.ErrorCode
import com.tm.traceroute2.HopResultHandler
import com.tm.traceroute2.TraceRouteEngine
import com.tm.traceroute2.TraceRouteEngine.TraceRouteErrorListener
import com.tm.traceroute2.TraceRouteEngine.TraceRouteSettings
import com.tm.traceroute2.TraceState
import com.tm.traceroute2.TracerouteApi.TracerouteData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The hops of a run; count() is their number. */
private typealias HopCounter = ArrayList<TracerouteData>

class TracerouteSession(private val pingController: HopProber) : TraceRouteEngine {

    // Receives TraceState.code values, always invoked on the main dispatcher by setState.
    private var stateCallback: ((Int) -> Unit)? = null
    private var stepsCallback: HopResultHandler? = null
    private var hopCounter = HopCounter()
    private var hopCountCallback: ((Int) -> Unit)? = null
    private var hopResultHandler: HopResultHandler? = null
    private var errorCallback: ErrorCallbackImpl? = null
    private val libraryScope: CoroutineScope = CoroutineScope(Dispatchers.IO)
    // Read by startTrace and stop on caller threads and written by setState from IO or main
    // coroutines, so writes must be visible across threads.
    @Volatile
    private var state: TraceState = TraceState.IDLE
    // Reset at the start of each loop run and compared against the total timeout after every hop.
    private var startedAt = 0L

    // Parent job of every TraceLoop; cancelChildren cancels the running loop but leaves this job
    // active, so later starts can still launch under it.
    private val rioContext = Job()

    override fun execute(scope: CoroutineScope, action: () -> Unit) {
        scope.launch(Dispatchers.Main) {
            InvokeCallbackAction(action)(this)
        }
    }

    override fun startTrace(request: TraceRouteSettings, state: (Int) -> Unit, error: ErrorCallbackImpl, hop: HopResultHandler) {
        // Check and set happen under one lock so two concurrent starts cannot both see IDLE.
        synchronized(this) {
            if (this.state != TraceState.IDLE) {
                libraryScope.launch(Dispatchers.Main) {
                    ReportInProgressAction(error)(this)
                }
                return
            }
            this.state = TraceState.TRACEROUTING
        }

        // Callbacks are stored before the loop is launched so its first setState and hop reports
        // reach the new listeners.
        this.stepsCallback = hop
        this.stateCallback = state
        this.errorCallback = error

        // The loop runs with rioContext in its context, the same job that stop cancels.
        libraryScope.launch(Dispatchers.IO + rioContext) {
            TraceLoop(request, ArrayList())(this)
        }
    }

    suspend fun handleError(error: ErrorCode, message: String) {
        withContext(Dispatchers.Main) {
            ReportErrorAction(error, message)(this)
        }

        setState(TraceState.ERROR)
        setState(TraceState.IDLE)
    }

    // The field is updated before the main-thread notification, so stop and startTrace see the new
    // state even while the listener is still pending.
    suspend fun setState(newState: TraceState) {
        state = newState

        withContext(Dispatchers.Main) {
            stateCallback?.invoke(newState.code)
        }
    }

    private suspend fun finishWithError(error: ErrorCode, errorMessage: String) = Unit

    override fun stop(stop: () -> Unit) {
        // An IDLE session only runs the stop callback, with nothing to cancel.
        if (state != TraceState.IDLE) {
            rioContext.cancelChildren()
            // stop runs at once, while IDLE is set later, so a start right after stop may still
            // be refused.
            libraryScope.launch {
                setState(TraceState.IDLE)
            }
        }
        stop()
    }

    /** Executes a trace run until completion, error, or cancellation. */
    private inner class TraceLoop(
        private val request: TraceRouteSettings,
        private val tasks: MutableList<Job>
    ) {
        /**
         * True only when the scope has a Job that is no longer active, as after stop cancelled the
         * loop.
         */
        private fun isCancelled(scope: CoroutineScope) =
            scope.coroutineContext[Job]?.isActive == false

        /** Waits until every launched hop report has completed or been cancelled. */
        private suspend fun awaitHops() {
            // Polls every 10 ms instead of joining, so cancelled report jobs count as done.
            while (tasks.any { !(it.isCompleted || it.isCancelled) }) delay(10)
        }

        suspend operator fun invoke(scope: CoroutineScope) {
            setState(TraceState.TRACEROUTING)
            startedAt = System.currentTimeMillis();
            val maxHops = request.maxTtl
            // For example, 30 seconds gives a 30000 ms budget, checked only between hops, so one
            // slow probe can overrun it.
            val timeoutMs = request.totalTimeoutSeconds * 1_000L
            // TTLs run from 1 to maxTtl inclusive; a maxTtl below 1 skips the loop and goes
            // straight to the max-hops report.
            for (ttl in 1..maxHops) {
                val hop = pingController.probeHop(ttl, request.hopTimeoutSeconds, request.target)
                if (hop == null) {
                    // Pending hop reports are awaited first, so NETWORK_ISSUE arrives after the
                    // hops already sent.
                    awaitHops(); handleError(ErrorCode.NETWORK_ISSUE, ""); return
                }
                // Hops with index -1 are not reported and skip the cancel check, but still count
                // toward the timeout.
                if (hop.index != -1) {
                    // NonCancellable is needed because the coroutine is already cancelled, and
                    // handleError's withContext would otherwise throw before the error and state
                    // callbacks run.
                    if (isCancelled(scope)) { withContext(NonCancellable) { handleError(ErrorCode.TRACEROUTE_CANCELLED, "") }; return }
                    if (hop.responseTimeInMs < 0) {
                        // No time for this hop: ping the hop address directly to measure it
                        val ping = pingController.probeHop(255, request.hopTimeoutSeconds, hop.hostIP)
                        // Zero, negative or missing times count as no reply: a ping of 12.5
                        // reports 12.5 with no info, while 0.0 reports 0.0 with "100% packet
                        // loss".
                        val pingTime = ping?.responseTimeInMs?.takeIf { it > 0 }
                        val measuredHop = hop.copy(
                            responseTimeInMs = pingTime ?: 0.0,
                            additionalInfo = if (pingTime == null) "100% packet loss" else null
                        )
                        if (isCancelled(scope)) { withContext(NonCancellable) { handleError(ErrorCode.TRACEROUTE_CANCELLED, "") }; return }
                        // The report is not awaited; its job is kept so a later awaitHops can wait
                        // for it.
                        tasks.add(libraryScope.launch(Dispatchers.Main) { ReportHopAction(measuredHop)(this) })
                    } else {
                        // Destination answered: report it, wait for pending reports and finish the run
                        tasks.add(libraryScope.launch(Dispatchers.Main) { ReportHopAction(hop)(this) })
                        awaitHops()
                        // Launched without waiting, so the loop returns while FINISHED and IDLE
                        // are still being posted.
                        libraryScope.launch(Dispatchers.Main) { FinishRunAction()(this) }
                        return
                    }
                }
                if (System.currentTimeMillis() - startedAt > timeoutMs) {
                    // Pending hop reports are not awaited here, so this error can reach the
                    // listener before earlier hops.
                    handleError(ErrorCode.TRACEROUTE_TIMEOUT, "Exceeded total timeout"); return
                }
            }
            // Launched on libraryScope without rioContext, so a stop after this point does not
            // cancel the max-hops report.
            libraryScope.launch(Dispatchers.IO) { MaxHopsWatcher(tasks)(this) }
        }

        /**
         * Maximum hops reached: wait for in-flight reporting, then report TRACEROUTE_MAX_HOPS.
         */
        private inner class MaxHopsWatcher(
            private val tasks: List<Job>
        ) {
            suspend operator fun invoke(scope: CoroutineScope) {
                while (tasks.any { !(it.isCompleted || it.isCancelled) }) delay(10)
                // Reports the error, then moves the state through ERROR to IDLE.
                handleError(ErrorCode.TRACEROUTE_MAX_HOPS, "Exceeded max hops"); return
            }
        }
    }

    private inner class ResetStateAction {
        suspend operator fun invoke(scope: CoroutineScope) {
            setState(TraceState.IDLE)
            errorCallback = null
            hopCountCallback = null
            hopResultHandler = null
        }
    }

    private inner class FinishRunAction {
        /**
         * Passing through FINISHED lets the listener see completion, and IDLE lets the next
         * startTrace be accepted.
         */
        suspend operator fun invoke(scope: CoroutineScope) {
            setState(TraceState.FINISHED)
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
            // Forwards the hop's fields unchanged, including the measured time and loss note set
            // by the loop.
            stepsCallback?.onHopResult(hop.index, hop.responseTimeInMs, hop.hostIP, hop.hostUrl, hop.additionalInfo)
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
            // Sent when startTrace finds a run not yet IDLE; the stored callbacks and state stay
            // untouched.
            reporter.onError(ErrorCode.TRACEROUTE_IN_PROGRESS, "Traceroute not ready")
        }
    }
}
