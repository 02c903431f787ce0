/*
 * Acts on a parsed PushMessage only while NetPerformContext reports that data collection is
 * active. It may request a measurement upload, with failures reported to its listener, and it
 * hands received remote tasks to SdkCore.
 */
package com.tm.push

import com.tm.log.SdkCore
import com.ixvoza.netperform.NetPerformContext
import java.util.Objects

class PushHandler {
    private val parser = PushParser()
    private val listener = PushTransmissionListener()

    fun handle(pushMessage: PushMessage) {
        if (NetPerformContext.isDataCollectionActive) {
            if (pushMessage.uploadMeasurements) {
                NetPerformContext.uploadMeasurements(listener)
            }
            if (pushMessage.taskIdsReceived) {
                // When SdkCore.instance is null, the received tasks are not passed on.
                SdkCore.instance?.onBatchReceived(pushMessage.remoteTaskIds)
            }
        }
    }
    class PushTransmissionListener : NetPerformContext.MessageTransmissionListener {
        override fun onTransmissionFailed(reason: NetPerformContext.TransmissionFailedReason, details: String) {
            Objects.toString(reason)
        }
    }

    companion object
}
