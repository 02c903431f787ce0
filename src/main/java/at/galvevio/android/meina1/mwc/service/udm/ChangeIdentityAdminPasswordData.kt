package at.galvevio.android.meina1.mwc.service.udm

import at.galvevio.android.meina1.mwc.core.ServiceData
import at.galvevio.android.meina1.mwc.core.exception.ValidationError
import java.io.Serializable

/**
 * Answer to a password change of the identity admin: null validationErrors means it was taken.
 */
class ChangeIdentityAdminPasswordData : ServiceData() {
    var validationErrors: ValidationErrors? = null

    class ValidationErrors : Serializable {
        var password: List<ValidationError>? = null
        var email: List<ValidationError>? = null
    }
}
