/*
 * Binds AbstractResponseData to PartialPaymentData as its generic type argument.
 */
package at.galvevio.android.meina1.mwc.service.ppy

import at.galvevio.android.meina1.mwc.core.response.AbstractResponseData

class PartialPaymentResponseData : AbstractResponseData<PartialPaymentData>()
