/*
 * Records a traceroute error on the owner's current trace result by storing its error code,
 * exception and cause, and logs any exception through SdkCore.
 */
package com.tm.traceroute

import com.tm.log.SdkCore
import com.tm.traceroute2.ErrorCode
import com.tm.traceroute2.TracerouteApi

class ErrorHandler(private val owner: TraceRouteManager) : TracerouteApi.ErrorListener {

    override fun onError(type: ErrorCode, exception: Exception?, cause: String?) {
        owner.traceResult.errorCode = type
        owner.traceResult.caughtException = exception
        owner.traceResult.errorCause = cause

        val msg = buildString {
            append("Traceroute Error: type=$type")
            // With a null exception, only the type goes into the message and nothing is logged.
            exception?.let {
                append(", exception='${it.message}'")
                SdkCore.logException(exception)
            }
        }
    }
}
