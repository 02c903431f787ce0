/*
 * Ties a promotion id to its content and overlay button, none of which may be null.
 */
package at.galvevio.android.meina1.mwc.service.cards.promotion

import at.galvevio.android.meina1.mwc.core.ServiceData

data class DashboardPromotionDetailData(
  val id: String,
  val content: DashboardPromotionContentData,
  val overlayButton: DashboardPromotionOverlayButtonData
) : ServiceData()
