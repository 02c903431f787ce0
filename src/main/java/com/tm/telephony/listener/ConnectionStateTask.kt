package com.tm.telephony.listener

/**
 * Passes state and type, in that order, to owner.onDataConnectionStateChanged2.
 */
class ConnectionStateTask(
    val owner: TelephonyStateObserver<*>,
    val state: Int,
    val type: Int,
): Runnable {
    override fun run() {
        owner.onDataConnectionStateChanged2(state, type)
    }
}
