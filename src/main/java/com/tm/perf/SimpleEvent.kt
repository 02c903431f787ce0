/*
 * Attribute-backed event writing timestamp, message and extras into a JsonObject, with -1 and
 * empty-string defaults when callers never set them via setAttribute.
 */
package com.tm.perf

import com.tm.callback.JsonObject
import com.tm.callback.ResultListener

internal class SimpleEvent : AttributeMap(), ResultListener {

    override fun onResult(message: JsonObject) {
        message.putTimestamp((getAttribute("timestamp", -1L) as Number).toLong(), "timestamp")
        message.put(getAttribute("message", "") as String, "message")
        message.put(getAttribute("extras", "") as String, "extras")
    }

    companion object Holder
}
