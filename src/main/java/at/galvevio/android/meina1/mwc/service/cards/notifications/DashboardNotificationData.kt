/*
 * One notification entry. It has a required content block, while action and id may be null,
 * ranking is an integer and trackingId is a non-null string.
 */
package at.galvevio.android.meina1.mwc.service.cards.notifications

import at.galvevio.android.meina1.mwc.core.ServiceData

data class DashboardNotificationData(
        val ranking: Int,
        val content: DashboardNotificationContentData,
        val action: DashboardNotificationActionData?,
        val id: String?,
        val trackingId: String
) : ServiceData()
