package app.list

import at.galvevio.android.meina1.ui.widget.list.ListItemType
import at.galvevio.android.meina1.ui.widget.list.ListMargin

/**
 * A [ListItem2] which is used as a spacer between list items.
 */
data class ListSpacerItem(
    override val listItemType: ListItemType = ListItemType.NONE,
    val height: ListMargin
) : ListItem2() {
    override val viewType: Int
        get() = 14

    /**
     * Spacers with the same type and height share a stable id.
     */
    override val stableId: Int
        get() = this.hashCode()
}
