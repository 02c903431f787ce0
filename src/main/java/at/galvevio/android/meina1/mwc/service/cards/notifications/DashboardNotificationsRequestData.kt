/*
 * Request body whose only field is the context that follows.
 */
package at.galvevio.android.meina1.mwc.service.cards.notifications

import at.galvevio.android.meina1.mwc.core.ServiceData

data class DashboardNotificationsRequestData(
        val context: DashboardNotificationsRequestDataContent
) : ServiceData()
