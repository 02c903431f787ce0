/*
 * Forwards the "netperform" entry of a push message's data map to the shared PushHandler and
 * reports the outcome as a PushError. Each call that gets past the first library check is timed
 * and recorded through ApiCallTracker, whatever its result.
 */
package com.ixvoza.netperform.push

import com.ixvoza.netperform.NetPerformContext
import com.tm.log.SdkCore
import com.tm.perf.LogWriter.ApiCallTracker
import com.tm.push.PushHandler
import com.tm.push.PushParser

object FCMConnector {
    @JvmField
    val collector = PushHandler()

    /**
     * Hands the "netperform" entry of a push message's data to the library. Without a running,
     * remotely enabled library nothing is forwarded.
     */
    @JvmStatic
    fun forwardRemoteMessageData(data: Map<String?, String?>): PushError {
        // A missing library instance or remote disabling returns early, before the start time is
        // taken, so no tracking record is written for that call.
        if (SdkCore.instance == null || NetPerformContext.isDisabledRemotely) {
            return PushError.DATA_COLLECTION_INACTIVE
        }
        val startTime = ApiCallTracker.currentElapsedTime()
        var error = PushError.UNKNOWN
        try {
            // Inactive collection is checked before a missing key. A parse or handling exception
            // is logged and mapped to UNKNOWN rather than thrown to the caller.
            error = if (!NetPerformContext.isDataCollectionActive) {
                PushError.DATA_COLLECTION_INACTIVE
            } else if (data.containsKey("netperform")) {
                try {
                    collector.handle(PushParser.parse(data["netperform"]))
                    PushError.NONE
                } catch (ex: Exception) {
                    SdkCore.logException(ex)
                    PushError.UNKNOWN
                }
            } else {
                PushError.KEY_MISSING
            }
        } finally {
            // Runs even if forwarding throws; the error then stays UNKNOWN.
            val success = error == PushError.NONE
            ApiCallTracker.recordInternal(
                FCMConnector::class.java.simpleName,
                "forwardRemoteMessageData",
                "res=$success error=${error.name}",
                startTime,
                ApiCallTracker.currentElapsedTime()
            )
        }
        return error
    }
}
