/*
 * Runnable that passes its stored PreciseDataConnectionState to
 * owner.onPreciseDataConnectionStateChanged each time it runs.
 */
package com.tm.telephony.listener

import android.telephony.PreciseDataConnectionState

class PreciseDataStateTask(
    val owner: TelephonyStateObserver<*>,
    val state: PreciseDataConnectionState,
): Runnable {
    override fun run() {
        owner.onPreciseDataConnectionStateChanged(state)
    }
}
