/*
 * Holds the latency scan settings and their defaults, and overwrites them from a JSON object one
 * key at a time. A key is applied only when it is present. Absent keys leave the current value
 * untouched, so repeated loads layer on top of each other. libVersion is never read from JSON;
 * LatencyScanner assigns it.
 */
package com.tm.latencyscan

import com.tm.config.ConfigJsonUtils
import com.tm.log.SdkCore
import org.json.JSONObject

class LatencyScanConfiguration : ConfigJsonUtils() {
    private val KEY_LATENCY_SCAN_ENABLED = "enabled"
    private val KEY_LATENCY_SCAN_TARGET_LAN = "target.lan"
    private val KEY_LATENCY_SCAN_TARGET_ISP = "target.isp"
    private val KEY_LATENCY_SCAN_TARGET_WWW = "target.www"
    private val KEY_LATENCY_SCAN_TARGET_ISP_RESOLVER_SERVICE = "target.isp.resolver.service"
    private val KEY_LATENCY_SCAN_TRIGGER_INTERVAL = "trigger.interval.minutes"

    var enabled: Boolean = false
    var targetLanHost: String = ""
    var targetIspHost: String = ""
    var targetInternetHost: String = ""
    var ispResolverService: String = ""
    /**
     * The default is 4 * 60 = 240 minutes, that is, four hours between latency scans.
     */
    var triggerIntervalMinutes: Int = 4 * 60
    var libVersion: String = ""

    // Loads the configuration from the specified JSON object
    fun loadFromJson(json: JSONObject?) {
        // If reading any key throws, the exception is logged and processing stops. Fields assigned
        // before the failure keep their new values, and later fields keep their old ones.
        try {
            // A null object is a no-op and leaves every field as it was.
            if (json == null) return

            // enabled
            if (json.has(KEY_LATENCY_SCAN_ENABLED)) {
                enabled = hasFlag(KEY_LATENCY_SCAN_ENABLED, json)
            }

            // target.lan (LAN target host)
            if (json.has(KEY_LATENCY_SCAN_TARGET_LAN))
                targetLanHost = json.getString(KEY_LATENCY_SCAN_TARGET_LAN)

            // target.isp (ISP target host)
            if (json.has(KEY_LATENCY_SCAN_TARGET_ISP))
                targetIspHost = json.getString(KEY_LATENCY_SCAN_TARGET_ISP)

            // target.www (Internet target host)
            if (json.has(KEY_LATENCY_SCAN_TARGET_WWW))
                targetInternetHost = json.getString(KEY_LATENCY_SCAN_TARGET_WWW)

            // target.isp.resolver.service (ISP resolver service)
            if (json.has(KEY_LATENCY_SCAN_TARGET_ISP_RESOLVER_SERVICE))
                ispResolverService = json.getString(KEY_LATENCY_SCAN_TARGET_ISP_RESOLVER_SERVICE)

            // trigger.interval.minutes (Trigger interval expressed in minutes)
            if (json.has(KEY_LATENCY_SCAN_TRIGGER_INTERVAL))
                // optInt falls back to 240 when the value cannot be read as an int. A present but
                // unreadable interval therefore resets to the default instead of keeping the
                // previous value.
                triggerIntervalMinutes = json.optInt(KEY_LATENCY_SCAN_TRIGGER_INTERVAL, 4 * 60) // 4 hours (by default)

        } catch (e: Exception) {
            SdkCore.logException(e)
        }
    }
}
