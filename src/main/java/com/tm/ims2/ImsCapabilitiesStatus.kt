/*
 * Records one snapshot of IMS MmTel capabilities with its timestamp, and writes both into a result
 * message, with the capabilities stored as their string form.
 */
package com.tm.ims2

import android.telephony.ims.feature.MmTelFeature
import com.tm.callback.JsonObject
import com.tm.callback.ResultListener

data class ImsCapabilitiesStatus(
    val ts: Long,
    val capabilities: MmTelFeature.MmTelCapabilities,
) : ResultListener {

    override fun onResult(message: JsonObject) {
        message.putTimestamp(ts, "ts")
        message.put(capabilities.toString(), "caps")
    }
}
