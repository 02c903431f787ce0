/*
 * Serializable description of one latency test target: URL, connection scope and IP address. url
 * and type are fixed, while ip can be reassigned after construction.
 */
package com.tm.latency

import java.io.Serializable

class LatencyTestEndpoint(
        url : String = "",
        type : ConnectionScope = ConnectionScope.UNKNOWN,
        ip: String = ""
) : Serializable {
    val url : String = url
    val type :  ConnectionScope = type
    var ip: String = ip

    override
    /**
     * All three properties must match, so an endpoint whose ip is filled in later no longer equals
     * a copy that still has the old ip.
     */
    fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LatencyTestEndpoint) return false

        if (url != other.url) return false
        if (type != other.type) return false
        if (ip != other.ip) return false
        return true
    }

    override
    /**
     * Includes the mutable ip, so changing it on an endpoint used as a map key or set element
     * changes its hash.
     */
    fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + ip.hashCode()
        return result
    }

    override
    fun toString(): String {
        return "LatencyTestEndpoint(url=$url, type=$type, ip=$ip)"
    }


}
