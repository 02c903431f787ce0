package at.galvevio.android.meina1.providers.mobile.model.call

import at.galvevio.android.meina1.providers.mobile.model.ServiceModel

/**
 * The national cost limit (CALL-NATIONAL) formatted for display, e.g. "€ 12,50"; null when none is
 * set or it could not be loaded.
 */
class CallNationalLimitModel : ServiceModel() {
    var limit: String? = null
}
