/*
 * Runs traceroutes through one engine per probe type and reports progress to registered listeners.
 * start either begins at once when loading is done or, otherwise, marks loading and launches a
 * coroutine on the default dispatcher with a task for the same request; startTraceRoute validates
 * the request, hands the engine handlers built with this controller, and reports acceptance
 * through the start callback. changeState and notifyError fan out to the listener map filled by
 * addListeners.
 */
package com.tm.traceroute2

import com.tm.connectivity2.ConnectivityChecker
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TraceRouteController(val libraries: Map<TracerouteApi.ProbeType, TraceRouteEngine>, val accessibilityHelper: ConnectivityChecker) : TracerouteApi {
    enum class LoadState(val value: Int) {
        NOT_LOADED(1),
        LOADING(2),
        LOADED(3);
    }

    /**
     * Starts at NOT_LOADED; startTraceRoute refuses any state other than IDLE or FINISHED, so a
     * trace can begin only after changeState has moved it to one of those.
     */
    var state = TraceState.NOT_LOADED
    val scope = CoroutineScope(Dispatchers.Default)
    val listeners = hashMapOf<Any,Triple<TracerouteApi.StateListener,TracerouteApi.HopListener,TracerouteApi.ErrorListener>>()
    /**
     * Holds a LoadState value as an Int so the caller thread and the coroutine share it
     * atomically.
     */
    val loadState = AtomicInteger(LoadState.NOT_LOADED.value)

    override fun start(params: TraceRouteParameters, probeType: TracerouteApi.ProbeType, equals: Boolean, start: (Boolean) -> Unit) {
        if (loadState.get() == LoadState.LOADED.value) {
            startTraceRoute(params, probeType, equals, start)
        } else {
            val task = StateChangeTask(this, params, probeType, equals, start)
            // Rechecks because loading may have finished since the first read; in that case the
            // task runs at once instead of launching the coroutine.
            if (loadState.get() == LoadState.LOADED.value) {
                task.invoke()
            } else {
                loadState.set(LoadState.LOADING.value)
                scope.launch { HopLoopCoroutine(this@TraceRouteController, task).run() }
            }
        }
    }

    private fun startTraceRoute(params: TraceRouteParameters, probeType: TracerouteApi.ProbeType, equals: Boolean, start: (Boolean) -> Unit) {
        // Checks run in this order and stop at the first failure, each reporting false through
        // start; an empty listener map with equals false fails without any error callback.
        if (params.address.isBlank()) {
            notifyError(ErrorCode.PARAMETER_ERROR, IllegalArgumentException("address must not be empty"), null)
            return start.invoke(false)
        }
        if (params.maxTtl <= 0) {
            notifyError(ErrorCode.PARAMETER_ERROR, IllegalArgumentException("maxTTL must be greater 0"), null)
            return start.invoke(false)
        }
        if (params.timeoutSeconds <= 0) {
            notifyError(ErrorCode.PARAMETER_ERROR, IllegalArgumentException("timeout must be greater 0"), null)
            return start.invoke(false)
        }
        if (state != TraceState.IDLE && state != TraceState.FINISHED) {
            notifyError(ErrorCode.TRACEROUTE_IN_PROGRESS, null, "Traceroute not ready")
            return start.invoke(false)
        }
        if (!equals && listeners.isEmpty()) {
            return start.invoke(false)
        }
        if (!accessibilityHelper.isConnected()) {
            notifyError(ErrorCode.NETWORK_UNAVAILABLE, null, "network connection is required to start")
            return start.invoke(false)
        }
        libraries[probeType]?.startTrace(
            TraceRouteEngine.TraceRouteSettings(
                params.address,
                params.maxTtl,
                params.timeoutSeconds,
                params.hopTimeoutSeconds,
                true
            ),
            IntStateHandler(this),
            ErrorCallbackImpl(this),
            HopResultHandler(this, probeType)
        )
        start.invoke(true)
    }

    fun addListeners(key: Any, stateListener: TracerouteApi.StateListener, hopListener: TracerouteApi.HopListener, errorListener: TracerouteApi.ErrorListener) {
        listeners[key] = Triple(stateListener, hopListener, errorListener)
    }

    fun notifyError(errorCode: ErrorCode, param: IllegalArgumentException? = null, message: String? = null) {
        for (listener in listeners) {
            listener.value.third.onError(errorCode, param, message)
        }
    }

    fun changeState(newState: TraceState) {
        // Repeating the current state notifies no one.
        if (newState != state) {
            state = newState
            for (listener in listeners) {
                listener.value.first.onState(newState)
            }
        }
    }
}
