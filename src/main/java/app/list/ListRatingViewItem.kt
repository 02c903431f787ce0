/*
 * Holds the data for a rating row: its webview callback and whether it is highlighted.
 */
package app.list

import at.galvevio.android.meina1.ui.widget.WebviewCallback

data class ListRatingViewItem(
    val callback: WebviewCallback,
    val highlighted: Boolean
) : BaseListItem() {
    override fun getViewType() = 8

    override fun getStableId() = this.hashCode()
}
