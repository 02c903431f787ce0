package com.tm.traffic2

import com.tm.util.BinaryUtils

/**
 * Hides a Wi-Fi network's name where the raw SSID may not be reported: the name is replaced by
 * the SHA-1 hex of its text, so the same network still reads the same across reports.
 */
object SsidFilter {
    @JvmStatic
    fun filterSsid(ssid: String?): String {
        if (ssid.isNullOrEmpty()) return ""
        return String(BinaryUtils.sha1Hex(ssid.toByteArray()))
    }
}
