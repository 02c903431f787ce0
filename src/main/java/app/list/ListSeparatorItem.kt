package app.list

import android.view.View
import at.galvevio.android.meina1.ui.widget.list.ListItemType

/**
 * A [ListItem2] which is displayed as a separator between groups or items in a list screen.
 */
data class ListSeparatorItem(
    override val listItemType: ListItemType = ListItemType.NONE,
    val title: String,
    val rightButtonText: String? = null,
    val rightButtonAction: View.OnClickListener? = null
) : ListItem2() {
    override val viewType: Int
        get() = 2

    /**
     * Separators with identical type, title and button fields hash equally and so share a stable
     * id.
     */
    override val stableId: Int get() = this.hashCode()
}
