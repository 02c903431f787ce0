package app.dashboard

import at.galvevio.android.meina1.providers.common.model.dashboard.DashboardSubscriptionSectionType

/** One section of a subscription card on the dashboard; the type picks the section's view. */
interface DashboardSubscriptionSection {
    val type: DashboardSubscriptionSectionType
}
