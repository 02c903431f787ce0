package app.list

import android.view.View
import at.galvevio.android.meina1.ui.widget.list.ListItemType

/**
 * A [BaseListItem] which is displayed as a separator between groups or items in a list screen.
 */
data class ListSeparatorItem(
    val listItemType: ListItemType = ListItemType.NONE,
    val title: String,
    val rightButtonText: String? = null,
    val rightButtonAction: View.OnClickListener? = null
) : BaseListItem() {
    override fun getType() = listItemType

    override fun getViewType() = 2

    /**
     * Separators with identical type, title and button fields hash equally and so share a stable
     * id.
     */
    override fun getStableId() = this.hashCode()
}
