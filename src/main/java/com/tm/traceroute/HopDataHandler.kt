/*
 * Receives each traceroute hop, appends it as a TracerouteHop to the owner's current result, and
 * passes the whole hop list so far, mapped with mapToOwnModel, to the owner's listener.
 */
package com.tm.traceroute

import com.tm.traceroute2.TracerouteApi

class HopDataHandler(private val owner: TraceRouteManager) : TracerouteApi.HopListener {

    override fun onHop(data: TracerouteApi.TracerouteData) {
        String.format(
            "onNext: %2d: %8.3f ms\t%-70s\t%s",
            data.index,
            data.responseTimeInMs,
            "${data.hostUrl} (${data.hostIP})",
            data.additionalInfo,
        )

        owner.traceResult.results.add(
            TracerouteHop(
                data.index,
                data.responseTimeInMs,
                data.hostIP,
                data.hostUrl,
                data.additionalInfo,
            ),
        )
        // A fresh ArrayList is built on every hop, so after hop n the listener sees all n hops;
        // with no listener the safe call skips the mapping.
        owner.traceResult.results.let { hops -> owner.callback?.onHops(hops.map { hop -> hop.mapToOwnModel() }.toCollection(ArrayList())) }
    }
}
