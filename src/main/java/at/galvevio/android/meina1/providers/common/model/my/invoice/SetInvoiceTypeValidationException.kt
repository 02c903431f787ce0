/*
 * Exposes validation errors filed under the email field key when setting the invoice type.
 */
package at.galvevio.android.meina1.providers.common.model.my.invoice

import at.galvevio.android.meina1.exception.ValidationException
import at.galvevio.android.meina1.mwc.core.exception.ValidationError

class SetInvoiceTypeValidationException : ValidationException() {

    /**
     * Checks only EMAIL_KEY, so errors on other fields give false here.
     */
    fun hasEmailValidationErrors(): Boolean {
        return hasValidationErrors(EMAIL_KEY)
    }

    fun getEmailValidationErrors(): List<ValidationError> {
        return getValidationErrors(EMAIL_KEY)
    }

    companion object {

        const val EMAIL_KEY = "Field.EMAIL"
    }

}
