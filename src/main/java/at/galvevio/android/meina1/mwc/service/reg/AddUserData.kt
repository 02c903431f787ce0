/*
 * Add-user result data carrying nullable validation errors, null by default.
 */
package at.galvevio.android.meina1.mwc.service.reg

import at.galvevio.android.meina1.mwc.core.ServiceData

class AddUserData : ServiceData() {
    var validationErrors: AddUserValidationErrors? = null
}
