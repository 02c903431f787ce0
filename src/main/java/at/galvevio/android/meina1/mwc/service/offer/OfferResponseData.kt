/*
 * Specializes the shared response base with OffersData as its type argument, adding no members.
 */
package at.galvevio.android.meina1.mwc.service.offer

import at.galvevio.android.meina1.mwc.core.response.AbstractResponseData

class OfferResponseData : AbstractResponseData<OffersData>()
