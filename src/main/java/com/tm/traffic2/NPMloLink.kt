/*
 * Holds the values of one Wi-Fi MLO link and writes them as integer fields into a JsonObject when
 * onResult is called. The companion builds an instance from an android.net.wifi.MloLink.
 */
package com.tm.traffic2

import android.net.wifi.MloLink
import com.tm.callback.JsonObject
import com.tm.callback.ResultListener
import com.tm.util.safeInvokeIfSdkAtLeast

data class NPMloLink(val band: Int, val linkId: Int, val channel: Int, val rssi: Int, val rxLinkSpeedMbps: Int, val txLinkSpeedMbps: Int) :
    ResultListener {
    /**
     * Each key is the name of the property it holds.
     */
    override fun onResult(json: JsonObject) {
        json.putInt("band", band)
        json.putInt("linkId", linkId)
        json.putInt("channel", channel)
        json.putInt("rssi", rssi)
        json.putInt("rxLinkSpeedMbps", rxLinkSpeedMbps)
        json.putInt("txLinkSpeedMbps", txLinkSpeedMbps)
    }

    companion object MloLinkFactory {
        fun create(mloLink: MloLink): NPMloLink {
            val default = -1
            // rssi and both link speeds are read through safeInvokeIfSdkAtLeast with API level 34
            // and the fallback -1. band, linkId and channel are read directly.
            return NPMloLink(
                mloLink.band,
                mloLink.linkId,
                mloLink.channel,
                safeInvokeIfSdkAtLeast(34, default) { mloLink.rssi },
                safeInvokeIfSdkAtLeast(34, default) { mloLink.rxLinkSpeedMbps },
                safeInvokeIfSdkAtLeast(34, default) { mloLink.txLinkSpeedMbps }
            )
        }
    }
}
