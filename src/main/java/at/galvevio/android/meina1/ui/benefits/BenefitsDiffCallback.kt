/*
 * Lets DiffUtil match benefits list items by their id and detect changed content by equality.
 */
package at.galvevio.android.meina1.ui.benefits

import androidx.recyclerview.widget.DiffUtil

class BenefitsDiffCallback : DiffUtil.ItemCallback<BenefitsListItem>() {
    override fun areItemsTheSame(oldItem: BenefitsListItem, newItem: BenefitsListItem) = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: BenefitsListItem, newItem: BenefitsListItem) = oldItem == newItem
}
