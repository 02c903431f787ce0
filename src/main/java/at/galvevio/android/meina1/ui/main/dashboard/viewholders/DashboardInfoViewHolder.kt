/*
 * A RecyclerView view holder that wraps a LinearTextOnlyBinding and exposes it for the adapter to
 * fill.
 */
package at.galvevio.android.meina1.ui.main.dashboard.viewholders

import app.ui.binding.LinearTextOnlyBinding
import androidx.recyclerview.widget.RecyclerView

class DashboardInfoViewHolder(
    val binding: LinearTextOnlyBinding
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        const val viewType = 0
    }
}
