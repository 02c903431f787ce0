/*
 * Drives drag-to-reorder in the overflow list. Only subscription rows can be dragged. Each move
 * swaps two entries in the fragment's items list and tells the adapter. When a drag ends, the
 * separator is put back at index pendingCount. Background drawables mark the dragged row, and
 * swiping does nothing because no swipe directions are set.
 */
package at.galvevio.android.meina1.ui.main.overflow

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import at.galvevio.android.meina1.R

import java.util.Collections

internal class OverflowItemTouchCallback(private val fragment: SubscriptionOverflowFragment) :
    ItemTouchHelper.Callback() {

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        return if (viewHolder !is OverflowButtonViewHolder && viewHolder !is OverflowSectionViewHolder) {
            ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
        } else {
            ItemTouchHelper.Callback.makeMovementFlags(0, 0)
        }
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val pos1 = viewHolder.absoluteAdapterPosition
        val pos2 = target.absoluteAdapterPosition

        /**
         * OverflowButtonViewHolder can never be our starting holder as it can not be dragged
         * Therefore we just want to check if the target is a manageSection
         */
        when (target) {
            is OverflowSectionViewHolder -> return false
            else -> Collections.swap(fragment.items, pos1, pos2)
        }

        // Each call swaps only these two positions, so a drag across several rows is a chain of
        // swaps. Returning true tells ItemTouchHelper the move happened, while a false return at a
        // section keeps the row where it is.
        fragment.overflowAdapter.notifyItemMoved(pos1, pos2)
        return true
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        viewHolder.itemView.setBackgroundResource(R.drawable.bg_overflow_item)

        // A drag can carry the separator past subscription rows. Example: with the separator at 3
        // and pendingCount 2, entries 3 and 2 trade places, and the row from 2 ends up below it. A
        // result of -1 means there is no separator, so nothing is swapped.
        val position: Int = fragment.items.indexOfFirst { it is OverflowSeparatorItem }
        if (position != -1 && position != fragment.pendingCount) {
            val target = fragment.pendingCount

            Collections.swap(fragment.items, position, target)
            // Both rows are rebound in place with changed notifications rather than a move.
            fragment.overflowAdapter.notifyItemChanged(position)
            fragment.overflowAdapter.notifyItemChanged(target)
        }
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // do nothing
    }

    /**
     * Starting a drag sets the drag background. The idle state restores the normal one, which
     * clearView also sets.
     */
    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        when (actionState) {
            ItemTouchHelper.ACTION_STATE_DRAG -> {
                viewHolder?.itemView?.setBackgroundResource(R.drawable.bg_overflow_item_drag)
            }

            ItemTouchHelper.ACTION_STATE_IDLE -> {
                viewHolder?.itemView?.setBackgroundResource(R.drawable.bg_overflow_item)
            }
        }
    }
}
