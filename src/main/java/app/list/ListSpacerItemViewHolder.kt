package app.list

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LinearBinding
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.ui.widget.list.ListItemGroupPart
import at.galvevio.android.meina1.ui.widget.list.ListItemType
import at.galvevio.android.meina1.ui.widget.list.ListMargin
import at.galvevio.android.meina1.util.getDimensionPixelSize2

/**
 * Binds spacer rows. The background depends on which neighbours share this row's ListItemType, so
 * a row is drawn as part of a grouped card.
 */
class ListSpacerItemViewHolder(val binding: LinearBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        const val NO_OFFSET = 0
    }

    fun bindItem(model: ListSpacerItem, previousItem : BaseListItem?, nextItem : BaseListItem?) {
        // Every ListMargin value maps to a spacer dimension. The row keeps at least this height
        // even when its content is smaller.
        binding.root.minimumHeight = when (model.height) {
            ListMargin.ZERO -> itemView.context.getDimensionPixelSize2(R.dimen.spacer_0)
            ListMargin.TEN -> itemView.context.getDimensionPixelSize2(R.dimen.spacer_10)
            ListMargin.SIXTEEN -> itemView.context.getDimensionPixelSize2(R.dimen.spacer_16)
            ListMargin.TWENTY -> itemView.context.getDimensionPixelSize2(R.dimen.spacer_20)
            ListMargin.TWENTYFOUR -> itemView.context.getDimensionPixelSize2(R.dimen.spacer_24)
            ListMargin.TWENTYEIGHT -> itemView.context.getDimensionPixelSize2(R.dimen.spacer_28)
            ListMargin.THIRTYTWO -> itemView.context.getDimensionPixelSize2(R.dimen.spacer_32)
            ListMargin.THIRTYSIX -> itemView.context.getDimensionPixelSize2(R.dimen.spacer_36)
            ListMargin.FIFTYTWO -> itemView.context.getDimensionPixelSize2(R.dimen.spacer_52)
        }
        val previousItemType = previousItem?.getType()
        val currentItemType = model.getType()
        val nextItemType = nextItem?.getType()

        // A missing neighbour (first or last row) has a null type. Null never equals the current
        // type, so list edges always end a group.
        val previousSameGroup = (previousItemType == currentItemType)
        val nextSameGroup =  (nextItemType == currentItemType)

        // Determine the role of the current item within its group
        val part = when {
            // Type runs are read from neighbours only. In WARNING, WARNING, TIP, the rows become TOP,
            // BOTTOM, SINGLE.
            !previousSameGroup && nextSameGroup -> {
                // If the previous item is from a different group,
                // it is likely the top item in a new group.
                ListItemGroupPart.TOP
            }
            previousSameGroup && nextSameGroup -> {
                // If the previous and next items are of the same group type,
                // this item is somewhere in the middle.
                ListItemGroupPart.MIDDLE
            }
            previousSameGroup && !nextSameGroup -> {
                // If the previous item is of the same group but the next item is not,
                // this item is likely at the bottom of the group.
                ListItemGroupPart.BOTTOM
            }
            else -> {
                // Default case where it is a single item with no group association.
                ListItemGroupPart.SINGLE
            }

        }
        // The current item's type picks the colour set, and part picks which corners are rounded.
        setBackgroundForPart(currentItemType, part)
    }

    /**
     * NONE ignores part and always gets the flat background. Every other type needs all four part
     * drawables.
     */
    fun setBackgroundForPart(itemType: ListItemType, part: ListItemGroupPart) {
        when (itemType) {
            ListItemType.NONE -> {
                binding.root.setBackgroundResource(R.drawable.list_row_background_plain)
            }

            ListItemType.WARNING -> {
                when (part) {
                    ListItemGroupPart.SINGLE -> binding.root.setBackgroundResource(R.drawable.list_row_background_warning)
                    ListItemGroupPart.TOP -> binding.root.setBackgroundResource(R.drawable.list_row_background_warning_top)
                    ListItemGroupPart.MIDDLE -> binding.root.setBackgroundResource(R.drawable.list_row_background_warning_middle)
                    ListItemGroupPart.BOTTOM -> binding.root.setBackgroundResource(R.drawable.list_row_background_warning_bottom)
                }
            }

            ListItemType.TIP -> {
                when (part) {
                    ListItemGroupPart.SINGLE -> binding.root.setBackgroundResource(R.drawable.list_row_background_tip)
                    ListItemGroupPart.TOP -> binding.root.setBackgroundResource(R.drawable.list_row_background_tip_top)
                    ListItemGroupPart.MIDDLE -> binding.root.setBackgroundResource(R.drawable.list_row_background_tip_middle)
                    ListItemGroupPart.BOTTOM -> binding.root.setBackgroundResource(R.drawable.list_row_background_tip_bottom)
                }
            }

            ListItemType.SELL -> {
                when (part) {
                    ListItemGroupPart.SINGLE -> binding.root.setBackgroundResource(R.drawable.list_row_background_sell)
                    ListItemGroupPart.TOP -> binding.root.setBackgroundResource(R.drawable.list_row_background_sell_top)
                    ListItemGroupPart.MIDDLE -> binding.root.setBackgroundResource(R.drawable.list_row_background_sell_middle)
                    ListItemGroupPart.BOTTOM -> binding.root.setBackgroundResource(R.drawable.list_row_background_sell_bottom)
                }
            }
        }
    }


}
