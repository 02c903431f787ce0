/*
 * Turns a list of section items into RecyclerView rows of two kinds, a footer and notifications.
 * Each item's index picks the row type. onCreateViewHolder builds the matching holder, and
 * onBindViewHolder casts it back and fills it. The list, animation flag, parent RecyclerView and
 * fragment callback are given once at construction and shared by every bound row.
 */
package at.galvevio.android.meina1.ui.main.dashboard

import app.dashboard.DashboardNotificationModel
import at.galvevio.android.meina1.ui.main.DashboardFragment
import at.galvevio.android.meina1.ui.main.dashboard.viewholders.DashboardFooterViewHolder
import at.galvevio.android.meina1.ui.main.dashboard.viewholders.DashboardNotificationViewHolder
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ConstraintBinding
import app.ui.binding.NotificationItemBinding

class DashboardNotificationAdapter(context: Context, private val items: ArrayList<SectionItem>, private val parent: RecyclerView, private val animateItems: Boolean, private val callback: DashboardFragment) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun getItemCount(): Int = items.size

    /**
     * The item's own index is used as the view type. onCreateViewHolder turns 0 into a footer
     * holder and every other value into a notification holder.
     */
    override fun getItemViewType(position: Int): Int = items[position].index

    // View types: 0 = footer, 1 = notification
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            0 -> {
                val vh = holder as DashboardFooterViewHolder
                vh.bind(animateItems, parent)
            }
            1 -> {
                val vh = holder as DashboardNotificationViewHolder

                // If a type-1 item holds anything other than a DashboardNotificationModel, this
                // cast throws a ClassCastException.
                val section = items[position].notification as DashboardNotificationModel
                vh.bind(section, animateItems, parent, callback)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val binding = ConstraintBinding.inflate(inflater, parent)
                DashboardFooterViewHolder(binding)
            }
            else -> {
                // Passing false for attaching leaves it to the RecyclerView to add the row to its
                // parent.
                val binding = NotificationItemBinding.inflate(inflater, parent, false)
                DashboardNotificationViewHolder(binding)
            }
        }
    }
}
