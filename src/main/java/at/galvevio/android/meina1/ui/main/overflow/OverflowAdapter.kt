/*
 * Renders overflow items and picks each row's view holder from the item's order value: 0 gives
 * subscription rows, 1 gives OverflowButtonViewHolder (used by separators), and 2 gives
 * manage-product sections. The editMode flag is only read during bind, so a change shows after
 * rows are rebound. List updates are diffed with the callback passed in.
 */
package at.galvevio.android.meina1.ui.main.overflow

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * Adapter for the overflow menu. The subscription entries can be reordered when in [editMode].
 */
internal class OverflowAdapter(diffCallback: DiffUtil.ItemCallback<OverflowItem>) :
    ListAdapter<OverflowItem, RecyclerView.ViewHolder>(diffCallback) {

    var editMode: Boolean = false

    /**
     * The order value doubles as the view type, so a new OverflowItem order needs a matching case
     * below, or view creation throws.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).order

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        0 -> OverflowItemViewHolder.create(parent)
        1 -> OverflowButtonViewHolder.create(parent)
        2 -> OverflowSectionViewHolder.create(parent)
        else -> throw ClassCastException("Unknown viewType $viewType")
    }

    /**
     * The casts rely on the view type: an order‑0 item must be an OverflowSubscriptionItem and an
     * order‑2 item an OverflowManageProductItem.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is OverflowItemViewHolder -> {
                val overflowItem = getItem(position) as OverflowSubscriptionItem
                holder.bind(overflowItem, editMode)
            }
            is OverflowButtonViewHolder -> {
                holder.unbind()
            }
            is OverflowSectionViewHolder -> {
                val overflowItem = getItem(position) as OverflowManageProductItem
                holder.bind(overflowItem, editMode)
            }
        }
    }
}
