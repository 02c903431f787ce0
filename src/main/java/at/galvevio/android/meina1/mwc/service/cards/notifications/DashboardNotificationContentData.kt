/*
 * Notification content: icon URL, headline and text are fixed, while iconResource stays mutable
 * and null until set.
 */
package at.galvevio.android.meina1.mwc.service.cards.notifications

import at.galvevio.android.meina1.mwc.core.ServiceData

data class DashboardNotificationContentData(
        val iconUrl: String,
        val headline: String,
        val text: String,
        var iconResource: Int? = null
) : ServiceData()
