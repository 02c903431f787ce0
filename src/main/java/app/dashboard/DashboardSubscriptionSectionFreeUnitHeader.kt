/*
 * Header section for free units that holds a title, an optional subtitle, an optional listener and
 * a required flag named moreAvailable.
 */
package app.dashboard

import at.galvevio.android.meina1.providers.common.DashboardFreeUnitsClickListener
import at.galvevio.android.meina1.providers.common.model.dashboard.DashboardSubscriptionSectionType

data class DashboardSubscriptionSectionFreeUnitHeader(
    val title: String,
    val subtitle: String?,
    val action: DashboardFreeUnitsClickListener?,
    val moreAvailable: Boolean
) : DashboardSubscriptionSection {
    override val type = DashboardSubscriptionSectionType.FREEUNIT_HEADER
}
