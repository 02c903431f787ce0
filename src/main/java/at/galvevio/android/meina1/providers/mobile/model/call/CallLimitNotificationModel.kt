package at.galvevio.android.meina1.providers.mobile.model.call

import at.galvevio.android.meina1.providers.mobile.model.ServiceModel

/**
 * Whether the cost-limit notification (CALL-LIMIT-NOTIFICATION) is switched on.
 */
class CallLimitNotificationModel : ServiceModel() {
    var isEnabled: Boolean = false
}
