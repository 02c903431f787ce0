/*
 * Binds AbstractResponseData to DashboardPromotionData as its type argument and adds no members of
 * its own.
 */
package at.galvevio.android.meina1.mwc.service.cards.promotion

import at.galvevio.android.meina1.mwc.core.response.AbstractResponseData

class DashboardPromotionResponseData: AbstractResponseData<DashboardPromotionData>()
