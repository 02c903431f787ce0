package com.tm.connectiontest

/**
 * How the device was connected before and after a connection test; code is the reported value.
 */
enum class NetworkType(val code: Int) {
    UNKNOWN(0),
    MOBILE(1),
    WIFI(2),
    OUT_OF_SERVICE(3)
}
