package com.ixvoza.netperform

interface NetPerformStateListener {
    // Sent when SDK is awake and running
    fun onActive()

    // Sent when SDK is going to sleep
    fun onInactive()

    // Sent when the SDK reports an error
    fun onError(error: Error)

    /**
     * Delivered through onError; these values are not SDK states.
     */
    enum class Error {
        MISSING_PERMISSIONS, DEACTIVATED_REMOTELY
    }
}
