package app.list

import at.galvevio.android.meina1.ui.widget.list.ListItemType
import at.galvevio.android.meina1.ui.widget.list.ListMargin

/**
 * A [BaseListItem] which is used as a spacer between list items.
 */
data class ListSpacerItem(
    val listItemType: ListItemType = ListItemType.NONE,
    val height: ListMargin
) : BaseListItem() {
    override fun getType() = listItemType

    override fun getViewType() = 14

    /**
     * Spacers with the same type and height share a stable id.
     */
    override fun getStableId() = this.hashCode()
}
