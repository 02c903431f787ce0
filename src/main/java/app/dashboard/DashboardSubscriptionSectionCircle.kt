/*
 * Card section tagged CIRCLE that carries a title, an optional subtitle and icon URL, two optional
 * counts and a required product click listener.
 */
package app.dashboard

import at.galvevio.android.meina1.providers.common.SecurityHubProductClickListener
import at.galvevio.android.meina1.providers.common.model.dashboard.DashboardSubscriptionSectionType

data class DashboardSubscriptionSectionCircle(
    val title: String,
    val subtitle: String?,
    val iconUrl: String?,
    val usedValue: Int?,
    val totalValue: Int?,
    val action: SecurityHubProductClickListener,
    val isFirst: Boolean,
) : DashboardSubscriptionSection {
    override val type = DashboardSubscriptionSectionType.CIRCLE
}
