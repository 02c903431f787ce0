/*
 * Notification section with a title, an optional subtitle and icon, and up to two buttons. The
 * type defaults to TIP, and the icon and secondary button default to null.
 */
package app.dashboard

import android.graphics.drawable.Drawable
import at.galvevio.android.meina1.providers.common.DashboardSubscriptionRemover
import at.galvevio.android.meina1.providers.common.model.dashboard.DashboardSubscriptionSectionType
import at.galvevio.android.meina1.ui.widget.NotificationType

data class DashboardSubscriptionSectionNotification(
    val title: String,
    val subtitle: String?,
    val icon: Drawable? = null,
    val notificationType: NotificationType = NotificationType.TIP,
    val primaryButtonText: String?,
    var primaryButtonAction: (() -> Unit)? = null,
    val secondaryButtonText: String? = null,
    var secondaryButtonAction: DashboardSubscriptionRemover? = null,
) : DashboardSubscriptionSection {
    override val type = DashboardSubscriptionSectionType.NOTIFICATION
}
