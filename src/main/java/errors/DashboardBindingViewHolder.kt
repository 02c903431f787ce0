package errors

import androidx.recyclerview.widget.RecyclerView
import binding.ErrorScreenBinding

/**
 * Holder of the dashboard error card (view type 13).
 */
class DashboardBindingViewHolder(
    val binding: ErrorScreenBinding
) : RecyclerView.ViewHolder(binding.root)
