/*
 * A bullet-point row: text, margins, divider flag and a type that neighbouring rows compare for
 * grouping.
 */
package app.list

import androidx.annotation.Keep
import at.galvevio.android.meina1.ui.widget.list.ListItemType
import at.galvevio.android.meina1.ui.widget.list.ListMargin

@Keep
data class ListBulletPointItem(
    val listItemType: ListItemType = ListItemType.NONE,
    val text: String,
    val topMargin: ListMargin = ListMargin.ZERO,
    val bottomMargin: ListMargin = ListMargin.ZERO,
    val shouldShowDividingLine: Boolean = false,
) : BaseListItem() {
    /**
     * The id is the hash of all properties, so any edit changes it.
     */
    override fun getStableId(): Int {
        return hashCode()
    }

    override fun getType() = listItemType

    override fun getViewType() = 4
}
