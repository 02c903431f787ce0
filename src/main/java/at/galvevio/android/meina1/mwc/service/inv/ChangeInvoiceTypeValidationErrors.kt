/*
 * Carries field-level validation errors from an invoice type change; its only list is for email,
 * and it is null by default.
 */
package at.galvevio.android.meina1.mwc.service.inv

import at.galvevio.android.meina1.mwc.core.ServiceData
import at.galvevio.android.meina1.mwc.core.exception.ValidationError

data class ChangeInvoiceTypeValidationErrors
@JvmOverloads constructor(var email: List<ValidationError>? = null) : ServiceData()
