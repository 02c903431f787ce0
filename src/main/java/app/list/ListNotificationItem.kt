/*
 * Holds the data for one notification row. The title is optional, and there are two optional
 * actions, each with its own label.
 */
package app.list

import android.graphics.drawable.Drawable
import at.galvevio.android.meina1.ui.widget.NotificationType
import at.galvevio.android.meina1.ui.widget.list.ListMargin

data class ListNotificationItem(
    val title: String? = null,
    val text: String?,
    val icon: Drawable?,
    val notificationType: NotificationType,
    val topMargin: ListMargin = ListMargin.ZERO,
    val bottomMargin: ListMargin = ListMargin.ZERO,
    var primaryAction: (() -> Unit)? = null,
    var primaryActionText: String? = null,
    val secondaryAction: (() -> Unit)? = null,
    val secondaryActionText: String? = null,
) : BaseListItem() {
    /**
     * The data-class hash covers every constructor property, including the `var` action and its
     * text. Reassigning `primaryAction` therefore changes the stable id.
     */
    override fun getStableId() = this.hashCode()

    override fun getViewType() = 7
}
