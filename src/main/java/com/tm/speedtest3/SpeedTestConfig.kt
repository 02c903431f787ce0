package com.tm.speedtest3

import android.os.Bundle
import com.tm.callback.JsonObject
import com.tm.callback.ResultListener
import com.tm.speedtest.SpeedTestSettings

/**
 * The speed-test servers of one run: the lists from the settings ("core.st.urls", entries
 * "mccRange;baseUrl;serverCount;countryCode"), replaced by a loaded server config (message 2001),
 * and the target chosen for each phase.
 */
class SpeedTestConfig(@JvmField val settings: SpeedTestSettings) : ResultListener {
    var allServers: List<SpeedTestTarget> = parse(settings.getStringArray("core.st.urls", SpeedTestSettings.defaultUrls))
    var downlinkServers: List<SpeedTestTarget> = emptyList()
    var uplinkServers: List<SpeedTestTarget> = emptyList()
    var pingServers: List<SpeedTestTarget> = emptyList()
    var websiteServers: List<SpeedTestTarget> = emptyList()
    var dnsServers: List<SpeedTestTarget> = emptyList()

    var defaultServer = SpeedTestTarget()
    var downlinkServer = DownlinkSpeedTestTarget()
    var uplinkServer = UplinkSpeedTestTarget()
    var icmpPingServer = IcmpPingSpeedTestTarget()
    var httpPingServer = HttpPingSpeedTestTarget()
    var websiteServer = WebPageSpeedTestTarget()
    var dnsServer = DnsSpeedTestTarget()

    /** Takes the server lists of a loaded config; a list it lacks keeps its value. */
    fun update(data: Bundle) {
        data.getStringArray("speedtest_server_url")?.let { allServers = parse(it) }
        data.getStringArray("speedtest_server_url_downlink")?.let { downlinkServers = parse(it) }
        data.getStringArray("speedtest_server_url_uplink")?.let { uplinkServers = parse(it) }
        data.getStringArray("speedtest_server_url_ping")?.let { pingServers = parse(it) }
        data.getStringArray("speedtest_server_url_website")?.let { websiteServers = parse(it) }
    }

    /** Phase targets still without a URL take the default server's. */
    fun applyDefault(target: SpeedTestTarget) {
        for (phase in listOf(downlinkServer, uplinkServer, icmpPingServer, httpPingServer, websiteServer, dnsServer)) {
            if (phase.targetBaseUrl.isBlank()) {
                phase.setBaseUrl(target.targetBaseUrl)
            }
        }
    }

    override fun onResult(message: JsonObject) {
        message.putSerializable("dflt", defaultServer)
        message.putSerializable("dl", downlinkServer)
        message.putSerializable("ul", uplinkServer)
        message.putSerializable("pingIcmp", icmpPingServer)
        message.putSerializable("pingHttp", httpPingServer)
        message.putSerializable("web", websiteServer)
        message.putSerializable("dns", dnsServer)
    }

    companion object {
        /** Unreadable entries are skipped. */
        @JvmStatic
        fun parse(entries: Array<String>): List<SpeedTestTarget> = entries.mapNotNull { entry ->
            val parts = entry.split(";")
            try {
                SpeedTestTarget(parts[0].trim().toInt(), parts.getOrElse(1) { "" }.trim(),
                        parts.getOrElse(2) { "" }.trim().toIntOrNull() ?: 0, parts.getOrElse(3) { "" }.trim())
            } catch (e: Exception) {
                null
            }
        }

        /**
         * The server for the country code mcc: an entry of that country (mccRange / 1000, or the
         * range itself for a three-digit range), else one for every country (range 0 or less),
         * else the fallback. Entries without a URL are never chosen.
         */
        @JvmStatic
        fun selectServer(mcc: Int, servers: List<SpeedTestTarget>, fallback: SpeedTestTarget): SpeedTestTarget {
            val usable = servers.filter { it.baseUrl.isNotBlank() }
            return usable.firstOrNull { mcc > 0 && (it.mccRange == mcc || it.mccRange / 1000 == mcc) }
                ?: usable.firstOrNull { it.mccRange <= 0 }
                ?: fallback
        }

        /** A target without a URL takes url (a settings value or a built-in host). */
        @JvmStatic
        fun resolveUrl(target: SpeedTestTarget, url: String) {
            if (target.targetBaseUrl.isBlank() && url.isNotBlank()) {
                target.setBaseUrl(url)
            }
        }
    }
}
