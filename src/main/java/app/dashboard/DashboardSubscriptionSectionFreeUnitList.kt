/*
 * List section for a single free unit, with an optional product screen listener.
 */
package app.dashboard

import at.galvevio.android.meina1.providers.common.ProductScreenClickListener
import at.galvevio.android.meina1.providers.common.model.dashboard.DashboardSubscriptionSectionType

data class DashboardSubscriptionSectionFreeUnitList(
    val freeUnit: DashboardFreeUnitModel,
    val action: ProductScreenClickListener?,
    val firstItem: Boolean
) : DashboardSubscriptionSection {
    override val type = DashboardSubscriptionSectionType.FREEUNIT_LIST
}
