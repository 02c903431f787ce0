/*
 * Add-user request: nullable datastore key and nickname; email, password and names default to
 * empty strings.
 */
package at.galvevio.android.meina1.mwc.service.reg

import at.galvevio.android.meina1.mwc.core.ServiceData

class AddUserRequestData : ServiceData() {
    var datastoreKey: String? = null
    var nickname: String? = null
    var email: String = ""
    var password: String = ""
    var firstname: String = ""
    var lastname: String = ""
}
