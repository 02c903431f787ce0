/*
 * Wraps the list of subscription entries shown on the dashboard.
 */
package at.galvevio.android.meina1.mwc.service.dash

import at.galvevio.android.meina1.mwc.core.ServiceData

data class DashboardData(val subscriptions: List<DashboardSubscriptionData>) : ServiceData()
