package at.galvevio.android.meina1.mwc.service.udm

import at.galvevio.android.meina1.mwc.core.ServiceData

/**
 * The link that opens the requested page already logged in.
 */
class AutologinLinkData : ServiceData() {
    var url: String? = null
}
