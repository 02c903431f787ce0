/*
 * Payload of a set-invoice-type result; validationErrors stays null unless errors are supplied.
 */
package at.galvevio.android.meina1.mwc.service.inv

import at.galvevio.android.meina1.mwc.core.ServiceData

data class SetInvoiceTypeData
@JvmOverloads constructor(val validationErrors: ChangeInvoiceTypeValidationErrors? = null) : ServiceData()
