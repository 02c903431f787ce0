/*
 * Wraps a single promotion detail, which may be null.
 */
package at.galvevio.android.meina1.mwc.service.cards.promotion

import at.galvevio.android.meina1.mwc.core.ServiceData

data class DashboardPromotionData(
  val promotion: DashboardPromotionDetailData?
) : ServiceData()
