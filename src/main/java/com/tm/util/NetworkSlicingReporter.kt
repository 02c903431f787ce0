/*
 * Reads the cell provider's network slicing config and appends it to a measurement string as JSON.
 * Each slice becomes one entry with its service type and status, and the whole set is wrapped
 * under "networkSlicingConfig".
 */
package com.tm.util

import com.tm.callback.JsonObject
import com.tm.core2.ServiceLocator

object NetworkSlicingReporter {
    /**
     * Appends network slicing config data to the measurement string.
     *
     * The config data will be appended in JSON format.
     */
    fun appendSlicingConfig(body: StringBuilder) {
        val provider = ServiceLocator.Accessors.getInstance().cellProvider

        // A device that is not voice capable gets nothing appended. The same call also supplies
        // the networkSlicingSupported value below.
        if (!provider.isVoiceCapable()) {
            return
        }
        val config = provider.getNetworkSlicingConfig()

        // A null config also leaves body unchanged. An empty sliceInfo still writes the wrapper
        // with an empty slices object.
        if (config != null) {
            val outerStructure = JsonObject()
            val slices = JsonObject()
            val sliceInfo = config.sliceInfo

            for (perServiceInfo in sliceInfo) {
                slices.put(
                    JsonObject().apply {
                        putInt("serviceType", perServiceInfo.sliceServiceType)
                        putInt("status", perServiceInfo.status)
                    },
                    "e"
                )
            }
            outerStructure.put(
                JsonObject().apply {
                    put(slices, "slices")
                    putBoolean("networkSlicingSupported", provider.isVoiceCapable())
                },
                "networkSlicingConfig"
            )
            //appends to [body]:
            body.append(outerStructure)
        }
    }
}
