/*
 * Collects the state of one connection test run: trigger and skip reason, network type before and
 * after, radio, power and display flags, signal info and start time, plus JsonObject environments
 * kept sorted by their Long key.
 */
package com.tm.connectiontest

import com.tm.callback.JsonObject
import com.tm.httpmetrics.HttpConnectionResult
import com.tm.signal.CellSignalInfo
import java.util.TreeMap

data class ConnectionTestState(
    val connectionTestEnvironments: TreeMap<Long, JsonObject> = TreeMap(),
    var triggerName: String? = null,
    var skipReason: SkipReason = SkipReason.NONE,
    var accessTypePre: NetworkType = NetworkType.UNKNOWN,
    var accessTypePost: NetworkType = NetworkType.UNKNOWN,
    var wifiConnected: Boolean = false,
    var mobileConnected: Boolean = false,
    var roaming: Boolean = false,
    var dozeModeActive: Boolean = false,
    var lightIdleModeActive: Boolean = false,
    var isDisplayActive: Boolean = false,
    var serviceState: Int = 0,
    var signalStrength: CellSignalInfo? = null,
    var taskInitTs: Long = 0,
) {
    /**
     * Declared in the body, so it stays out of equals, hashCode, copy and toString.
     */
    var lastResult: HttpConnectionResult? = null

    companion object
}
