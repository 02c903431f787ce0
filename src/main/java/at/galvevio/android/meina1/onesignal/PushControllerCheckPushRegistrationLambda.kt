/*
 * Brings push tags in line between the message center and OneSignal, as a suspend call. When the
 * given tags have values, PushController.syncTags reconciles them with the message center's tags.
 * Otherwise, each message center tag with a non-blank key and value is added to the OneSignal
 * user, and the status is sent to the message center. Middleware failures are logged and not
 * rethrown.
 */
package at.galvevio.android.meina1.onesignal

import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import com.onesignal.OneSignal
import logging.ErrorLogger

internal class PushControllerCheckPushRegistrationLambda(
    private val pushController: PushController,
    private val oneSignalTags: Map<String, String>
) {
    suspend operator fun invoke() {
        try {
            with(pushController.messageCenterProvider.value) {
                val tags = getPushTags()
                when {
                    // An empty map has no values, so it takes the else branch.
                    oneSignalTags.values.isNotEmpty() -> {
                        pushController.syncTags(HashMap(oneSignalTags), tags)
                    }
                    else -> {
                        tags.forEach { (key, value) ->
                            if (!value.isNullOrBlank() && !key.isNullOrBlank()) {
                                OneSignal.User.addTag(key, value)
                            }
                        }
                        pushController.sendStatusToMessageCenter()
                    }
                }
            }
        } catch (e: MiddlewareException) {
            e.localizedMessage
            ErrorLogger.logException(e)
        }
    }
}
