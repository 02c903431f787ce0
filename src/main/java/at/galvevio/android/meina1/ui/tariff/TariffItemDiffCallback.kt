/*
 * Rows match by id, and a matched row counts as unchanged when its model is equal, so changes
 * outside model trigger no rebind.
 */
package at.galvevio.android.meina1.ui.tariff

import androidx.recyclerview.widget.DiffUtil

class TariffItemDiffCallback : DiffUtil.ItemCallback<TariffListItem>() {

    override fun areItemsTheSame(oldItem: TariffListItem, newItem: TariffListItem): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: TariffListItem, newItem: TariffListItem): Boolean {
        return oldItem.model == newItem.model
    }
}
