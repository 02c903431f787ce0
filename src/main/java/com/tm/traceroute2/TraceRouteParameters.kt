package com.tm.traceroute2

/**
 * Parameters for a traceroute
 */
class TraceRouteParameters {
    /**
     * Address to trace
     */
    lateinit var address: String

    /**
     * Maximum number of hops and therefore Time-To-Live
     */
    var maxTtl = 0

    /**
     * total timeout in seconds
     */
    var timeoutSeconds = 0

    /**
     * timeout per hop in seconds
     */
    var hopTimeoutSeconds = 0

    /**
     * equals, hashCode and toString all read address, so each throws while the lateinit address is
     * still unset.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TraceRouteParameters) return false
        return this.address == other.address
                && this.maxTtl == other.maxTtl
                && this.timeoutSeconds == other.timeoutSeconds
                && this.hopTimeoutSeconds == other.hopTimeoutSeconds
    }

    /**
     * Expands to h·31^5 + maxTtl·31^3 + timeoutSeconds·31^2 + hopTimeoutSeconds·31, wrapping in
     * Int; maxTtl 30, timeout 60, hop 5 add 893730 + 57660 + 155.
     */
    override fun hashCode(): Int {
        // the fixed ipV6 and enableHopReverseDnsLookup flags (both false) each add a factor of 31 and a zero term
        var result: Int = address.hashCode() * 31
        result = 31 * result + maxTtl
        result = 31 * result + timeoutSeconds
        result = 31 * result + hopTimeoutSeconds
        return result * 31
    }

    override fun toString(): String {
        return "TraceRouteParameters(address=$address, ipV6=false, maxTTL=$maxTtl, timeoutSeconds=$timeoutSeconds, hopTimeoutSeconds=$hopTimeoutSeconds, enableHopReverseDnsLookup=false)"
    }
}
