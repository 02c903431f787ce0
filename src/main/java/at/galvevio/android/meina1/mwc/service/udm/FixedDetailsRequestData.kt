package at.galvevio.android.meina1.mwc.service.udm

import at.galvevio.android.meina1.mwc.core.ServiceData

/**
 * Container for fixed details request's data.
 *
 */
class FixedDetailsRequestData : ServiceData() {
    /**
     * Both start empty; the request carries empty strings unless they are set.
     */
    var username: String = ""
    var password: String = ""
}
