package app.list

import androidx.annotation.ColorRes
import at.galvevio.android.meina1.ui.widget.list.ListMargin

/**
 * Circular progress row showing current of max, with an optional title and label below the circle.
 */
data class ListCircleProgressItem(
    val current: Int,
    val max: Int,
    val titleText: String? = null,
    val labelText: String? = null,
    @ColorRes val color: Int,
    val topMargin: ListMargin = ListMargin.ZERO,
    val bottomMargin: ListMargin = ListMargin.ZERO,
) : BaseListItem() {

    override fun getStableId() = hashCode()

    override fun getViewType() = 11
}
