/*
 * Holds one battery reading; status defaults to BatteryManager's unknown status and scale defaults
 * to 100.
 */
package com.ixvoza.netperform.data

import android.os.BatteryManager

data class BatteryUsageInfo(
    val timestamp: Long = 0,
    val level: Int = 0,
    val status: Int = BatteryManager.BATTERY_STATUS_UNKNOWN,
    val scale: Int = 100
)
