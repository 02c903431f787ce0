/*
 * Tracks the latest Wi-Fi scan: result counts per frequency, and the frequency of the access point
 * whose BSSID matches lastScan.
 */
package com.tm.traffic2

import android.net.NetworkInfo
import android.net.wifi.ScanResult

class ScanTracker {
    var timestamp: Long = 0
    var state: NetworkInfo.State = NetworkInfo.State.UNKNOWN
    var lastScan: WifiInfoSnapshot? = null
    var frequency: Int = -1
    var counts: FrequencyCounts = FrequencyCounts()

    fun updateScan(scanResults: List<ScanResult>?, nowMillis: Long, timestamp: Long) {
        // Updates only when nowMillis is under 300000 ms (five minutes) past the timestamp
        // argument, which shadows the field. A null list resets counts and keeps frequency.
        if (nowMillis - timestamp < 300000) {
            counts =
                if (scanResults == null) {
                    FrequencyCounts()
                } else {
                    FrequencyCounts(scanResults.groupingBy { it.frequency }.eachCount())
                }
            val scanResult = scanResults?.find {
                lastScan?.BSSID == it.BSSID
            }
            if (scanResult != null) {
                frequency = scanResult.frequency
            }
        }
    }
}
