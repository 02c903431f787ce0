package at.galvevio.android.meina1.mwc.service.uniinv

import at.galvevio.android.meina1.mwc.core.response.AbstractResponseData

/**
 * Adds no members; it only binds the payload type to InvoiceSummaryData.
 */
class MobileInvoiceSummaryResponseData : AbstractResponseData<InvoiceSummaryData>()
