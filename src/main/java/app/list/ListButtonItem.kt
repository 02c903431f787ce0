/*
 * A button row holding title, style, icon, enabled state, margins, alignment and a click listener,
 * with the same id, type and view-type methods as the other rows.
 */
package app.list

import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.Keep
import at.galvevio.android.meina1.ui.widget.list.ButtonStyle
import at.galvevio.android.meina1.ui.widget.list.ListAlignment
import at.galvevio.android.meina1.ui.widget.list.ListItemType
import at.galvevio.android.meina1.ui.widget.list.ListMargin

@Keep
data class ListButtonItem(
    val listItemType: ListItemType = ListItemType.NONE,
    val title: String,
    val buttonStyle: ButtonStyle = ButtonStyle.OUTLINE,
    val isEnabled: Boolean = true,
    val icon: Drawable? = null,
    val topMargin: ListMargin = ListMargin.ZERO,
    val bottomMargin: ListMargin = ListMargin.ZERO,
    val alignment: ListAlignment = ListAlignment.CENTER,
    val withoutPaddings: Boolean = false,
    val onClickListener: View.OnClickListener,
) : BaseListItem() {
    /**
     * The hash covers every property, including the listener and icon, so the diff callback
     * matches two rows only when all of these agree.
     */
    override fun getStableId(): Int {
        return hashCode()
    }

    override fun getType() = listItemType

    override fun getViewType() = 5
}
