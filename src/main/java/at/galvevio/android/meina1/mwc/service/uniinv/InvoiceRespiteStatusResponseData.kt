/*
 * Binds AbstractResponseData to InvoiceRespiteStatusData without adding any members of its own.
 */
package at.galvevio.android.meina1.mwc.service.uniinv

import at.galvevio.android.meina1.mwc.core.response.AbstractResponseData

class InvoiceRespiteStatusResponseData : AbstractResponseData<InvoiceRespiteStatusData>()
