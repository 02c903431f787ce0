/*
 * Makes list diffing treat items with equal ids as the same row, and redraw that row only when the
 * two items are not equal.
 */
package at.galvevio.android.meina1.ui.main.overflow

import androidx.recyclerview.widget.DiffUtil

internal class OverflowItemDiffCallback : DiffUtil.ItemCallback<OverflowItem>() {

    override fun areItemsTheSame(oldItem: OverflowItem, newItem: OverflowItem): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: OverflowItem, newItem: OverflowItem): Boolean =
        oldItem == newItem
}
