package at.galvevio.android.meina1.mwc.service.udm

import at.galvevio.android.meina1.mwc.core.ServiceData

/**
 * New password of the identity admin, and optionally the login alias to set with it.
 */
class ChangeIdentityAdminPasswordRequestData : ServiceData() {
    var password: String? = null
    var loginAlias: String? = null
}
