package com.tm.battery

/**
 * Power save mode state; code is the value written to reports.
 */
enum class ConnectionStatus(val code: Int) {
    UNKNOWN(-1),
    INACTIVE(0),
    ACTIVE(1)
}
