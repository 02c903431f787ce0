/*
 * Holds traceroute parameters that StateListener changes and resets between runs, and writes them
 * into a JsonObject when used as a ResultListener.
 */
package com.tm.traceroute

import com.tm.callback.JsonObject
import com.tm.callback.ResultListener

data class TraceRouteConfig(
    private val libVersion: String = "1.1.0",
    var target: String = "",
    var targetIps: List<String> = listOf(),
    var timeoutSeconds: Int = 30,
    var hopTimeoutSeconds: Int = 3,
    var maxHops: Int = 30,
    private val dnsLookupEnabled: Boolean = false,
    private val ipv6Enabled: Boolean = false,
) : ResultListener {
    /**
     * put takes the value first and the key second, unlike putInt and putBoolean; targetIps is not
     * written here, because StateListener adds it as a joined list.
     */
    override fun onResult(message: JsonObject) {
        with(message) {
            put(libVersion, "trLibVer")
            put(target, "target")
            putInt("maxHops", maxHops)
            putInt("timeout", timeoutSeconds)
            putInt("hopTimeout", hopTimeoutSeconds)
            putBoolean("dnsLookup", dnsLookupEnabled)
            putBoolean("ipV6", ipv6Enabled)
        }
    }

    companion object
}
