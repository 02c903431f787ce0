package com.tm.traceroute2

import kotlinx.coroutines.CoroutineScope

/**
 * Common interface of the traceroute libraries
 */
interface TraceRouteEngine {
    /**
     * The shown controller passes ErrorCallbackImpl to startTrace, not this listener.
     */
    interface TraceRouteErrorListener {
        fun onError(errorCode: ErrorCode, error: String)
    }

    /**
     * Receives each hop of a running trace.
     */
    interface TraceRouteResultCallback {
        fun onHopResult(hopCount: Int, totalRTT: Double, hostIP: String, reason: String?, errorCode: String?)
    }

    /**
     * Parameters for a traceroute
     */
    class TraceRouteSettings(
        /**
         * target IP or target name to trace
         */
        val target: String,
        /**
         * Maximum number of hops and therefore Time-To-Live
         */
        val maxTtl: Int,
        /**
         * total timeout in seconds
         */
        val totalTimeoutSeconds: Int,
        /**
         * timeout per hop in seconds
         */
        val hopTimeoutSeconds: Int,
        /**
         * whether to disable reverse DNS lookups for each hop.
         */
        val disableDnsLookup: Boolean
    ) {

        /**
         * Covers all five fields, the same ones hashCode uses, so equal settings always hash
         * alike.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TraceRouteSettings) return false
            return this.target == other.target
                    && this.maxTtl == other.maxTtl
                    && this.totalTimeoutSeconds == other.totalTimeoutSeconds
                    && this.hopTimeoutSeconds == other.hopTimeoutSeconds
                    && this.disableDnsLookup == other.disableDnsLookup
        }

        /**
         * Expands to h·31^5 + maxTtl·31^3 + totalTimeoutSeconds·31^2 + hopTimeoutSeconds·31 + (1
         * if disableDnsLookup), wrapping in Int.
         */
        override fun hashCode(): Int {
            // the fixed ipV6 flag (false) adds a factor of 31 and a zero term
            var result: Int = target.hashCode() * 31
            result = 31 * result + maxTtl
            result = 31 * result + totalTimeoutSeconds
            result = 31 * result + hopTimeoutSeconds
            result = 31 * result + (if (disableDnsLookup) 1 else 0)
            return result
        }

        /**
         * The text starts with "Parameters" and always reports ipV6 as false.
         */
        override fun toString(): String {
            return "Parameters(target=$target, ipV6=false, maxTTL=$maxTtl, totalTimeoutSeconds=$totalTimeoutSeconds, hopTimeoutSeconds=$hopTimeoutSeconds, disableDnsLookup=$disableDnsLookup)"
        }
    }

    /**
     * state receives Int state values; the controller passes an IntStateHandler bound to itself.
     */
    fun startTrace(
        request: TraceRouteSettings,
        state: (Int) -> Unit,
        error: ErrorCallbackImpl,
        hop: HopResultHandler
    )

    fun stop(stop: () -> Unit)

    fun execute(scope: CoroutineScope, action: () -> Unit)
}
