package at.galvevio.android.meina1.mwc.service.udm

import at.galvevio.android.meina1.mwc.core.ServiceData

/**
 * New contact details of the subscriber; activateLoginAlias makes the e-mail address the login
 * name.
 */
class ChangeDetailsRequestData : ServiceData() {
    var email: String? = null
    var activateLoginAlias: Boolean = false
}
