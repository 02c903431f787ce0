/*
 * Decides for each incoming push whether it goes to the network measurement SDK or is shown to the
 * user. A payload under the netperform key is parsed and handed to the SDK collector only when the
 * SDK exists, is not remotely disabled and is collecting data. The outcome is recorded with start
 * and end times. Any push with that key is then suppressed, even when it was not handed on.
 */
package at.galvevio.android.meina1.onesignal

import com.ixvoza.netperform.NetPerformContext
import com.ixvoza.netperform.push.FCMConnector
import com.ixvoza.netperform.push.PushError
import com.tm.log.SdkCore
import com.tm.perf.LogWriter.ApiCallTracker
import com.tm.push.PushParser
import com.onesignal.notifications.INotificationReceivedEvent
import com.onesignal.notifications.INotificationServiceExtension

class NotificationServiceExtension : INotificationServiceExtension {

    /**
     * If the additional data has the "netperform" key, the notification is handled here and never
     * displayed. Any other notification is displayed.
     */
    override fun onNotificationReceived(event: INotificationReceivedEvent) {
        val data = event.notification.additionalData
        if (data != null) {
            if (data.has("netperform")) {
                val map = HashMap<String?, String?>()
                map["netperform"] = data.getString("netperform")
                if (SdkCore.instance != null
                        && !NetPerformContext.isDisabledRemotely) {
                    val startTime = ApiCallTracker.currentElapsedTime()
                    // Stays UNKNOWN only if something throws before the assignment, and the
                    // finally block still records it.
                    var error = PushError.UNKNOWN
                    try {
                        error = if (!NetPerformContext.isDataCollectionActive) {
                            PushError.DATA_COLLECTION_INACTIVE
                        } else {
                            var isValid = false
                            try {
                                isValid = map
                                    .containsKey("netperform")
                            } catch (ignored: Exception) {
                            }
                            if (isValid) {
                                with(FCMConnector.collector) {
                                    try {
                                        val payload = map["netperform"]
                                        // Parse or handling failures are logged to the SDK and
                                        // returned as UNKNOWN, so the record shows res=false.
                                        handle(PushParser.parse(payload))
                                        PushError.NONE
                                    } catch (ex: Exception) {
                                        SdkCore.logException(ex)
                                        PushError.UNKNOWN
                                    }
                                }
                            } else {
                                PushError.KEY_MISSING
                            }
                        }
                    } finally {
                        // Runs whether or not an exception escapes, so each forwarded push gets
                        // exactly one record. For example, "res=false
                        // error=DATA_COLLECTION_INACTIVE" is recorded when collection is off.
                        val success: Boolean = error == PushError.NONE
                        ApiCallTracker.recordInternal(
                            FCMConnector::class.java.getSimpleName(),
                            "forwardRemoteMessageData",
                            "res=$success error=${error.name}",
                            startTime,
                            ApiCallTracker.currentElapsedTime())
                    }

                }
                // Reached for every netperform push, including when the SDK was absent or remotely
                // disabled and nothing was forwarded.
                event.preventDefault()
                return
            }
        }
        event.notification.display()
    }

}
