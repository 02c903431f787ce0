/*
 * Wraps the list of notification entries as one ServiceData payload.
 */
package at.galvevio.android.meina1.mwc.service.cards.notifications

import at.galvevio.android.meina1.mwc.core.ServiceData

data class DashboardNotificationsData(
        val notifications: List<DashboardNotificationData>
) : ServiceData()
