package at.galvevio.android.meina1.mwc.service.udm

import at.galvevio.android.meina1.mwc.core.ServiceData
import at.galvevio.android.meina1.mwc.core.exception.ValidationError
import java.io.Serializable

/**
 * Answer to a change of details: null validationErrors means the change was taken.
 */
class ChangeDetailsData : ServiceData() {
    var validationErrors: ValidationErrors? = null

    class ValidationErrors : Serializable {
        var email: List<ValidationError>? = null
    }
}
