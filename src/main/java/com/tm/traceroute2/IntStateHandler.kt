/*
 * Maps an engine state code to the TraceState with the same code, using IDLE for unknown codes,
 * and applies it on the main dispatcher.
 */
package com.tm.traceroute2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class IntStateHandler(private val tracer: TraceRouteController) : (Int) -> Unit {
    override fun invoke(i: Int) {
        tracer.scope.launch(Dispatchers.Main) {
            val state = TraceState.values().firstOrNull {
                it.code == i
            } ?: TraceState.IDLE
            tracer.changeState(state)
        }
    }
}
