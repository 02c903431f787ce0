/*
 * Describes a general list row with view type 0. It carries title and labels, icons given as a
 * drawable or a URL with a fallback, toggle and click listeners, and display flags. Its defaults
 * give an enabled, unchecked row with a chevron and ListItemType.NONE.
 */
package app.list

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.CompoundButton
import at.galvevio.android.meina1.ui.widget.list.ListItemType

data class ListItem(
    val listItemType: ListItemType = ListItemType.NONE,
    var title: String,
    var subtitle: String? = null,
    var rightLabel: String? = null,
    var rightSubLabel: String? = null,
    val rightSubLabelStrikeThrough: Boolean = false,
    val leftIcon: Drawable? = null,
    val leftIconUrl: String? = null,
    val leftIconFallbackDrawable: Drawable? = null,
    val rightIcon: Drawable? = null,
    val shouldTintRightIconBlack: Boolean = false,
    val removeMargin: Boolean = false,
    val showAsLink: Boolean = false,
    val enabled: Boolean = true,
    var isChecked: Boolean = false,
    val shouldEnlargeLeftIcon: Boolean = false,
    val shouldShowChevron: Boolean = true,
    val shouldShowDividingLine: Boolean = false,
    val showCheckmark: Boolean = false,
    var onCheckedChangeListener: CompoundButton.OnCheckedChangeListener? = null,
    var onClickListener: View.OnClickListener? = null,
) : BaseListItem() {

    override fun getViewType() = 0

    override fun getType() = listItemType

    /**
     * The hash includes the mutable title, labels, checked state and listeners, so reassigning any
     * of them changes this stable id.
     */
    override fun getStableId() = hashCode()
}
