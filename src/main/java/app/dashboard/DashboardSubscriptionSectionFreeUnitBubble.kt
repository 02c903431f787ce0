/*
 * Card section that holds one required free unit and an optional second one. Each unit has its own
 * optional listener, and the two listeners have different types.
 */
package app.dashboard

import at.galvevio.android.meina1.providers.common.SubscriptionAltClickListener
import at.galvevio.android.meina1.providers.common.SubscriptionFreeUnitsClickListener
import at.galvevio.android.meina1.providers.common.model.dashboard.DashboardSubscriptionSectionType

data class DashboardSubscriptionSectionFreeUnitBubble(
    val firstFreeUnit: DashboardFreeUnitModel,
    val firstAction: SubscriptionFreeUnitsClickListener?,
    val secondFreeUnit: DashboardFreeUnitModel?,
    val secondAction: SubscriptionAltClickListener?
) : DashboardSubscriptionSection {
    override val type = DashboardSubscriptionSectionType.FREEUNIT_BUBBLE
}
