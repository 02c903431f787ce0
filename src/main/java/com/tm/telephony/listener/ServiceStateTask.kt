package com.tm.telephony.listener

import android.telephony.ServiceState

/**
 * Forwards a possibly null ServiceState to owner.onServiceStateChanged unchanged.
 */
class ServiceStateTask(
    val owner: TelephonyStateObserver<*>,
    val serviceState: ServiceState?,
): Runnable {
    override fun run() {
        owner.onServiceStateChanged(serviceState)
    }
}
