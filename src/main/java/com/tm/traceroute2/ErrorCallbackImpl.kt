/*
 * Relays engine errors to the controller, switching to the main dispatcher inside the controller's
 * scope before notifyError runs.
 */
package com.tm.traceroute2

import com.tm.traceroute2.TraceRouteEngine.TraceRouteErrorListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ErrorCallbackImpl(val tracer: TraceRouteController): TraceRouteErrorListener {

    override fun onError(code: ErrorCode, details: String) {
        tracer.scope.launch(Dispatchers.Main) {
            tracer.notifyError(code, message = details)
        }
    }
}
