/*
 * Request payload for setting an invoice type; the type code must be passed but may be null, while
 * the notification email and SMS default to null.
 */
package at.galvevio.android.meina1.mwc.service.inv

import at.galvevio.android.meina1.mwc.core.ServiceData
import at.galvevio.android.meina1.mwc.service.common.InvoiceTypeCode

data class SetInvoiceTypeRequestData
constructor(var invoiceTypeCode: InvoiceTypeCode?, val notificationEmail: String? = null, val notificationSms: String? = null)  : ServiceData()
