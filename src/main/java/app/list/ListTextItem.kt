/*
 * A text row with a plain or spanned title, size, style, colour, alignment, margins and a divider
 * flag, and a type that neighbouring rows compare.
 */
package app.list

import android.graphics.Color
import android.text.Spanned
import androidx.annotation.Keep
import at.galvevio.android.meina1.ui.widget.list.ListAlignment
import at.galvevio.android.meina1.ui.widget.list.ListItemType
import at.galvevio.android.meina1.ui.widget.list.ListMargin
import at.galvevio.android.meina1.ui.widget.list.ListTextSize
import at.galvevio.android.meina1.ui.widget.list.TextStyle

@Keep
data class ListTextItem(
    val listItemType: ListItemType = ListItemType.NONE,
    val title: String,
    val spannableTitle: Spanned? = null,
    val size: ListTextSize,
    val textStyle: TextStyle = TextStyle.SANS_REGULAR,
    val topMargin: ListMargin = ListMargin.ZERO,
    val bottomMargin: ListMargin = ListMargin.ZERO,
    val showBottomDivider: Boolean = false,
    val color: Int = Color.BLACK,
    val alignment: ListAlignment = ListAlignment.LEFT,
) : BaseListItem() {
    /**
     * The id is the hash of all ten properties, so a change to the colour or a margin alone yields
     * a new id.
     */
    override fun getStableId(): Int {
        return hashCode()
    }

    override fun getType() = listItemType

    /**
     * View type 3 is unique among the item classes here.
     */
    override fun getViewType() = 3
}
