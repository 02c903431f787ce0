/*
 * Runnable that passes its stored TelephonyDisplayInfo to owner.onDisplayInfoChanged each time it
 * runs.
 */
package com.tm.telephony.listener

import android.telephony.TelephonyDisplayInfo

class DisplayInfoTask(
    val owner: TelephonyStateObserver<*>,
    val telephonyDisplayInfo: TelephonyDisplayInfo,
): Runnable {
    override fun run() {
        owner.onDisplayInfoChanged(telephonyDisplayInfo)
    }
}
