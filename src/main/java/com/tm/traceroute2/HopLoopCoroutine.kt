/*
 * Starts every library and waits for each one to report back through a single shared callback.
 */
package com.tm.traceroute2

internal class HopLoopCoroutine(
    private val tracer: TraceRouteController,
    private val onDone: () -> Unit
) {
    suspend fun run() {
        var counter = 0
        val totalCount = tracer.libraries.size
        // With two libraries, the second call makes counter 2, equal to totalCount, so the done
        // block runs; with no libraries the callback never fires and onDone is never called.
        val callback = {
            counter++

            if (counter == totalCount) {
                if (tracer.state == TraceState.NOT_LOADED) {
                    tracer.changeState(TraceState.IDLE)
                }
                // Moves the counter past the total so this block runs only once
                counter++
                tracer.loadState.set(TraceRouteController.LoadState.LOADED.value)
                onDone()
            }
        }

        tracer.libraries.values.forEach { library ->
            library.execute(tracer.scope, callback)
        }
    }
}
