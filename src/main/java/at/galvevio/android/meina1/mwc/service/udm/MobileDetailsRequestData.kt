package at.galvevio.android.meina1.mwc.service.udm

import at.galvevio.android.meina1.mwc.core.ServiceData

/**
 * Container for mobile details request's data.
 *
 */
class MobileDetailsRequestData : ServiceData() {
    /**
     * Nullable, yet set to empty strings, so unset fields are sent empty, not null.
     */
    var tan: String? = ""
    var msisdn: String? = ""
}
