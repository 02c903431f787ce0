/*
 * TraceRoute listener that ignores hop updates and the finish signal.
 */
package com.tm.traceroute

class EmptyListener : TraceRoute.Listener {
    override fun onHops(allHops: ArrayList<TraceRoute.HopResult>) {
        allHops.size
    }

    override fun onFinished() {}
}
