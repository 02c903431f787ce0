/*
 * A RecyclerView view holder that wraps a SingleButtonBinding and exposes it for the adapter to
 * fill.
 */
package at.galvevio.android.meina1.ui.main.dashboard.viewholders

import app.ui.binding.SingleButtonBinding
import androidx.recyclerview.widget.RecyclerView

class DashboardAlertViewHolder(
    val binding: SingleButtonBinding
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        const val viewType = 0
    }
}
