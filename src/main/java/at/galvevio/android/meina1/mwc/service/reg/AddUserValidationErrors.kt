/*
 * Groups ValidationError lists by add-user field, one nullable list each; datastoreKey has none,
 * and every list stays null until set.
 */
package at.galvevio.android.meina1.mwc.service.reg

import at.galvevio.android.meina1.mwc.core.exception.ValidationError

import java.io.Serializable

/**
 * Contains validation errors for add user request related fields.
 */
class AddUserValidationErrors : Serializable {
    var email: List<ValidationError>? = null
    var firstname: List<ValidationError>? = null
    var lastname: List<ValidationError>? = null
    var nickname: List<ValidationError>? = null
    var password: List<ValidationError>? = null
}
