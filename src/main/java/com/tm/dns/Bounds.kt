package com.tm.dns

/**
 * The connection a speed-test phase ran on: Wi-Fi (connectionType 1) with its SSID, or mobile
 * (0) with the network type code and the operator name.
 */
class Bounds {
    @JvmField var connectionType = 0
    @JvmField var networkType = 0
    @JvmField var name = ""
}
