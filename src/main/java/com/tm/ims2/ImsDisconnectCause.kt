/*
 * Holds one IMS disconnect reason for a subscription. When a result is requested, it writes the
 * timestamp, the subscription id, and the reason's code, extra code and extra message into the
 * message.
 */
package com.tm.ims2

import android.telephony.ims.ImsReasonInfo
import com.tm.callback.JsonObject
import com.tm.callback.ResultListener

data class ImsDisconnectCause(
    val ts: Long,
    val imsReasonInfo: ImsReasonInfo,
    val subscriptionId: Int
) : ResultListener {

    override fun onResult(message: JsonObject) {
        message.putTimestamp(ts, "ts")
        message.putInt("subId", subscriptionId)
        message.putInt("code", imsReasonInfo.code)
        message.putInt("extraCode", imsReasonInfo.extraCode)
        message.put(imsReasonInfo.extraMessage, "extraMsg")
    }

}
