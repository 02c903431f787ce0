package com.tm.battery

/**
 * Battery optimization state of the host app (ACTIVE while the app is not exempt); code is the
 * value written to reports.
 */
enum class BatteryOptimizationState(val code: Int) {
    UNKNOWN(-1),
    INACTIVE(0),
    ACTIVE(1)
}
