/*
 * Describes one dashboard notification: an icon URL plus an optional drawable resource id, a
 * required headline and text, and an optional link, action target and id.
 */
package app.dashboard

import at.galvevio.android.meina1.mwc.service.cards.ActionTarget
import at.galvevio.android.meina1.providers.common.model.dashboard.DashboardNotificationType

data class DashboardNotificationModel(
    val type: DashboardNotificationType,
    val iconUrl: String,
    val iconDrawable: Int?,
    val headline: String,
    val text: String,
    val url: String?,
    val target: ActionTarget?,
    val id: String?,
)
