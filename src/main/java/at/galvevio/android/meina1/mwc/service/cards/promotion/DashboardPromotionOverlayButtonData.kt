/*
 * Holds only the image url of a promotion's overlay button, which is required.
 */
package at.galvevio.android.meina1.mwc.service.cards.promotion

import at.galvevio.android.meina1.mwc.core.ServiceData

data class DashboardPromotionOverlayButtonData(
  val imageUrl: String
) : ServiceData()
