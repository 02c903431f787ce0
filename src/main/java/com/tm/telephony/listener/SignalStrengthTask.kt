package com.tm.telephony.listener

import android.telephony.SignalStrength

/**
 * Forwards a possibly null SignalStrength to owner.onSignalStrengthsChanged unchanged.
 */
class SignalStrengthTask(
    val owner: TelephonyStateObserver<*>,
    val strength: SignalStrength?,
): Runnable {
    override fun run() {
        owner.onSignalStrengthsChanged(strength)
    }
}
