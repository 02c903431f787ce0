package com.tm.telephony.listener

/**
 * Passes state and type, in that order, to owner.onDataConnectionStateChanged.
 */
class ConnectionStateTask(
    val owner: TelephonyStateObserver<*>,
    val state: Int,
    val type: Int,
): Runnable {
    override fun run() {
        owner.onDataConnectionStateChanged(state, type)
    }
}
