/*
 * Runnable that, when run, passes its cell identity, chosen PLMN, mcc, cid and lac, in that order,
 * to owner.onRegistrationFailed.
 */
package com.tm.telephony.listener

import android.telephony.CellIdentity

class CellIdentityTask(
    val owner: TelephonyStateObserver<*>,
    val cellIdentity: CellIdentity,
    val chosenPlmn: String,
    val mcc: Int,
    val cid: Int,
    val lac: Int,
): Runnable {
    override fun run() {
        owner.onRegistrationFailed(cellIdentity, chosenPlmn, mcc, cid, lac)
    }
}
