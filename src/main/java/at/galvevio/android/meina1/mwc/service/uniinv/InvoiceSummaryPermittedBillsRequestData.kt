/*
 * Request payload of four nullable strings named ban, ben, msisdn and vk.
 */
package at.galvevio.android.meina1.mwc.service.uniinv

import at.galvevio.android.meina1.mwc.core.ServiceData

data class InvoiceSummaryPermittedBillsRequestData(
    val ban: String?,
    val ben: String?,
    val msisdn: String?,
    val vk: String?
) : ServiceData()
