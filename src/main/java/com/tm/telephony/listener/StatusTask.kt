package com.tm.telephony.listener

/**
 * Passes code and a possibly null plmn to owner.onCallStateChanged.
 */
class StatusTask(
    val owner: TelephonyStateObserver<*>,
    val code: Int,
    val plmn: String?,
): Runnable {
    override fun run() {
        owner.onCallStateChanged(code, plmn)
    }
}
