package at.galvevio.android.meina1.mwc.service.udm

import at.galvevio.android.meina1.mwc.core.ServiceData

/**
 * The page to open logged in: the middleware answers with a link that carries the login.
 */
class AutologinLinkRequestData : ServiceData() {
    var url: String? = null
}
