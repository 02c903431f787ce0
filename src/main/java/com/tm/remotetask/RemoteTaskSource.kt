package com.tm.remotetask

/**
 * Where a remote task came from; code is the value stored and reported for it.
 */
enum class RemoteTaskSource(val code: Int) {
    UNKNOWN(0),
    LANDING_ZONE(1),
    PUSH(2)
}
