package com.tm.battery

/**
 * Doze (device idle) mode state; code is the value written to reports.
 */
enum class DeviceStatus(val code: Int) {
    UNKNOWN(-1),
    INACTIVE(0),
    ACTIVE(1)
}
