package com.tm.telephony.listener

/**
 * Passes state and type, in that order, to owner.onCallDisconnectCauseChanged.
 */
class DataStateTask(
    val owner: TelephonyStateObserver<*>,
    val state: Int,
    val type: Int,
): Runnable {
    override fun run() {
        owner.onCallDisconnectCauseChanged(state, type)
    }
}
