/*
 * Describes one IMS registration state change: its event type, time, transport type and an
 * optional reason. onResult writes these fields into a result message, with the enum's numeric
 * value standing in for the type.
 */
package com.tm.ims2

import android.telephony.ims.ImsReasonInfo
import com.tm.callback.JsonObject
import com.tm.callback.ResultListener
import com.tm.cell.DeviceUtils

data class ImsRegistrationEvent(
    val eventType: EventType,
    val ts: Long,
    val imsTransportType: Int,
    val imsReasonInfo: ImsReasonInfo? = null
) : ResultListener {

    /**
     * The secondary constructor stamps the event with the current time from DeviceUtils and leaves
     * the reason null, so the reason fields are left out of the message.
     */
    constructor(eventType: EventType, transportType: Int) : this(
        eventType,
        DeviceUtils.getCurrentTimeMillis(),
        transportType
    )

    override fun onResult(message: JsonObject) {
        message.putTimestamp(ts, "ts")
        message.putInt("type", eventType.value)
        message.putInt("transportType", imsTransportType)
        imsReasonInfo?.let {
            message.putInt("code", it.code)
            message.putInt("extraCode", it.extraCode)
            message.put(it.extraMessage, "extraMsg")
        }
    }

    /**
     * These numeric values are what gets written under "type", so changing a value changes the
     * serialized output.
     */
    enum class EventType(val value: Int) {
        ON_REGISTERED(0),
        ON_REGISTERING(1),
        ON_UNREGISTERED(2),
        ON_TECHNOLOGY_CHANGE_FAILED(3),
    }
}
