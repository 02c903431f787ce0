/*
 * Groups a promotion's headline, text, image url and button, each of which may be null.
 */
package at.galvevio.android.meina1.mwc.service.cards.promotion

import at.galvevio.android.meina1.mwc.core.ServiceData

data class DashboardPromotionContentData(
  val headline: String?,
  val text: String?,
  val imageUrl: String?,
  val button: DashboardPromotionButtonData?
) : ServiceData()
