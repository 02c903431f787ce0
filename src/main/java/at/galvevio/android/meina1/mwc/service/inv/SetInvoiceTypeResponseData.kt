/*
 * Binds the generic response wrapper to SetInvoiceTypeData as its payload type.
 */
package at.galvevio.android.meina1.mwc.service.inv

import at.galvevio.android.meina1.mwc.core.response.AbstractResponseData

class SetInvoiceTypeResponseData : AbstractResponseData<SetInvoiceTypeData>()
