/*
 * Tells DiffUtil that two dashboard items are the same entry when their computeHash values match,
 * and unchanged only when they are equal.
 */
package at.galvevio.android.meina1.ui.main.dashboard

import androidx.recyclerview.widget.DiffUtil

class DashboardItemDiffCallback : DiffUtil.ItemCallback<DashboardItem>() {

    override fun areItemsTheSame(oldItem: DashboardItem, newItem: DashboardItem): Boolean = oldItem.computeHash() == newItem.computeHash()

    override fun areContentsTheSame(oldItem: DashboardItem, newItem: DashboardItem): Boolean = oldItem == newItem
}
