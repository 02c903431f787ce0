/*
 * Runnable that passes its stored index to owner.onDataActivity each time it runs.
 */
package com.tm.telephony.listener

class CellRefreshTask(
    val owner: TelephonyStateObserver<*>,
    val index: Int,
): Runnable {
    override fun run() {
        owner.onDataActivity(index)
    }
}
