/*
 * Holds the types one probe reports. ProbeException subtypes are thrown when no transfer could
 * start; ProbeOutcome subtypes are returned inside a ConnectionInfoProvider, paired with the
 * resolved address. Being sealed, both hierarchies allow exhaustive when checks without an else.
 */
package com.tm.transfer

import java.net.InetAddress

/**
 * Outcomes and failures of one latency probe.
 */
object Transport {

    /** A finished probe: how it ended and the address it reached. */
    class ConnectionInfoProvider(
        val status: ProbeOutcome,
        val inetHandle: InetAddress
    )

    /** Failures that end a probe before it reaches the endpoint. */
    sealed class ProbeException(message: String?) : Exception(message) {
        /**
         * Raised only when name resolution fails.
         */
        class UnknownHostException2(message: String?) : ProbeException(message)
        class SocketFailure(message: String?) : ProbeException(message)
        class ProtocolFailure(message: String?) : ProbeException(message)
    }

    /**
     * Success exposes its times as properties, while failures expose them through accessor
     * functions.
     */
    sealed class ProbeOutcome {
        class SuccessOutcome(
            val responseTimeMsec: Long,
            val startTimestamp: Long,
            val stopTimestamp: Long,
            val startNanos: Long,
            val stopNanos: Long
        ) : ProbeOutcome()

        /**
         * Millis timestamps are wall-clock times; only the difference of the nanos values measures
         * elapsed time, because nanoTime has no fixed origin.
         */
        sealed class FailureOutcome(
            private val startTs: Long,
            private val stopTs: Long,
            private val startNs: Long,
            private val stopNs: Long,
            private val message: String?
        ) : ProbeOutcome() {
            fun startTimestamp(): Long = startTs
            fun stopTimestamp(): Long = stopTs
            fun startNanos(): Long = startNs
            fun stopNanos(): Long = stopNs
            fun errorMessage(): String? = message

            /**
             * Differs from IoErrorOutcome only by type, which is how callers tell a timeout apart.
             */
            class TimeoutOutcome(startTs: Long, stopTs: Long, startNs: Long, stopNs: Long, message: String?) :
                FailureOutcome(startTs, stopTs, startNs, stopNs, message)

            class IoErrorOutcome(startTs: Long, stopTs: Long, startNs: Long, stopNs: Long, message: String?) :
                FailureOutcome(startTs, stopTs, startNs, stopNs, message)
        }
    }
}
