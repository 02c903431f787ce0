/*
 * Runnable that passes a possibly null CellLocation to owner.onCellLocationChanged each time it
 * runs.
 */
package com.tm.telephony.listener

import android.telephony.CellLocation

class CellLocationTask(
    val owner: TelephonyStateObserver<*>,
    val location: CellLocation?,
): Runnable {
    override fun run() {
        owner.onCellLocationChanged(location)
    }
}
