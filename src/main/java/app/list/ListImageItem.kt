/*
 * Holds an optional drawable for list view type 13, with a width flag. Its group type comes from
 * listItemType, and the stable id from the data-class hash.
 */
package app.list

import android.graphics.drawable.Drawable
import at.galvevio.android.meina1.ui.widget.list.ListItemType

data class ListImageItem(
    val listItemType: ListItemType,
    val image: Drawable?,
    val takeFullWidth: Boolean
) : BaseListItem() {

    override fun getViewType() = 13

    override fun getType() = listItemType

    override fun getStableId() = hashCode()
}
