package at.galvevio.android.meina1.providers.mobile.model.common

import at.galvevio.android.meina1.mwc.service.trf.NotificationType
import at.galvevio.android.meina1.providers.mobile.model.ServiceModel

/**
 * The notification chosen for an invoice type: how (e-mail, SMS) and where to.
 */
class ActiveNotificationTypeModel : ServiceModel() {
    var type: NotificationType? = null
    var value: String? = null
}
