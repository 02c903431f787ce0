/*
 * A RecyclerView view holder that wraps a LinearTextBinding and exposes it for the adapter to
 * fill.
 */
package at.galvevio.android.meina1.ui.main.dashboard.viewholders

import app.ui.binding.LinearTextBinding
import androidx.recyclerview.widget.RecyclerView

class DashboardHeaderViewHolder(
    val binding: LinearTextBinding
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        const val viewType = 0
    }
}
