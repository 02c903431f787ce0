/*
 * Tells the list diff when overlay elements match and when they changed.
 */
package overlay

import androidx.recyclerview.widget.DiffUtil

class SwitchOverlayDiffCallback : DiffUtil.ItemCallback<SwitchOverlayListElementModel>() {
    /**
     * Title is the identity key, so two elements sharing a title count as one item.
     */
    override fun areItemsTheSame(
        oldItem: SwitchOverlayListElementModel,
        newItem: SwitchOverlayListElementModel,
    ): Boolean = oldItem.title == newItem.title

    override fun areContentsTheSame(
        oldItem: SwitchOverlayListElementModel,
        newItem: SwitchOverlayListElementModel,
    ): Boolean {
        return oldItem == newItem
    }
}
