package app.list

import androidx.recyclerview.widget.DiffUtil

/**
 * A DiffUtil.ItemCallback implementation for calculating the difference
 * between two BaseListItem objects.
 */
class ListItemDiffCallback : DiffUtil.ItemCallback<BaseListItem>() {

    /**
     * Compares two items to determine if they represent the same object.
     * The comparison is based on their stable IDs.
     * @param oldItem The item from the old list.
     * @param newItem The item from the new list.
     * @return True if they have the same stable ID, false otherwise.
     */
    override fun areItemsTheSame(oldItem: BaseListItem, newItem: BaseListItem): Boolean {
        // Subclasses shown here derive stable IDs from hashCode(). An edited item therefore
        // usually fails this check and is treated as removed and re-inserted rather than changed.
        // Equal items share an ID.
        return oldItem.getStableId() == newItem.getStableId()
    }

    /**
     * Compares two items to determine if they have the same content.
     * The default implementation in a data class checks all properties.
     * @param oldItem The item from the old list.
     * @param newItem The item from the new list.
     * @return True if the contents of the two items are identical, false otherwise.
     */
    override fun areContentsTheSame(oldItem: BaseListItem, newItem: BaseListItem): Boolean {
        // Data class equality compares every constructor property, including listeners and
        // callbacks.
        return oldItem == newItem
    }
}
