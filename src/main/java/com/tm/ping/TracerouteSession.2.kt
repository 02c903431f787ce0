package com.tm.ping

import com.tm.traceroute2.ErrorCode
import com.tm.traceroute2.TraceRouteEngine
import com.tm.traceroute2.TraceState
import com.tm.traceroute2.TracerouteApi
import com.tm.traceroute2.TracerouteCallbacks.ErrorCallbackImpl
import com.tm.traceroute2.TracerouteCallbacks.HopResultHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Q0_2
import kotlinx.coroutines.y0_2
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TracerouteSession(private val pingController: HopProber) : TraceRouteEngine {

    private var stateCallback: ((TraceState) -> Unit)? = null
    private var stepsCallback: HopResultHandler? = null
    private var errorCallback: ErrorCallbackImpl? = null
    private val libraryScope: CoroutineScope = CoroutineScope(Dispatchers.IO)
    private var state: TraceState = TraceState.IDLE

    private var traceId: Long = -1
    private val rioContext = Q0_2()

    override fun execute(scope: CoroutineScope, function: () -> Unit) {
        scope.launch(Dispatchers.Main) {
            function()
        }
    }

    override fun startTrace(parameters: TraceRouteEngine.TraceRouteSettings, stateCallback: (TraceState) -> Unit, errorCallback: ErrorCallbackImpl, stepsCallback: HopResultHandler) {
        // A start while not IDLE only reports in-progress on the main thread; the running trace
        // keeps its callbacks.
        if (state != TraceState.IDLE) {
            libraryScope.launch(Dispatchers.Main) {
                errorCallback.reportInProgress()
            }
            return
        }

        this.stepsCallback = stepsCallback
        this.stateCallback = stateCallback
        this.errorCallback = errorCallback

        val dataSet = ArrayList<TracerouteApi.TracerouteData>()

        // The loop runs with rioContext in its context, the same object that stop passes to
        // y0_2.a.
        libraryScope.launch(Dispatchers.IO + rioContext) {
            tracerouteLoop(parameters, dataSet)
        }

    }

    suspend fun handleError(error: ErrorCode, message: String) {
        withContext(Dispatchers.Main){
            errorCallback?.reportError(error, message)
        }

        // ERROR is reported first, then IDLE, so a new trace can start after a failure.
        setState(TraceState.ERROR)
        setState(TraceState.IDLE)
    }

    suspend fun setState(newState: TraceState) {
        // state is written on the calling thread before the main thread is told.
        state = newState

        withContext(Dispatchers.Main){
            stateCallback?.invoke(state)
        }
    }

    override fun stop(returnDelegate: () -> Unit) {
        if (state != TraceState.IDLE) {
            y0_2.a(rioContext)
            // returnDelegate runs at once, while IDLE is set later, so a start right after stop
            // may still be refused.
            libraryScope.launch {
                setState(TraceState.IDLE)
            }
        }
        returnDelegate()
    }



}
