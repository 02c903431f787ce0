/*
 * Carries a promotion button's title, url and ActionTarget as one immutable value, with all three
 * required.
 */
package at.galvevio.android.meina1.mwc.service.cards.promotion

import at.galvevio.android.meina1.mwc.core.ServiceData
import at.galvevio.android.meina1.mwc.service.cards.ActionTarget

data class DashboardPromotionButtonData(
  val title: String,
  val url: String,
  val target: ActionTarget
) : ServiceData()
