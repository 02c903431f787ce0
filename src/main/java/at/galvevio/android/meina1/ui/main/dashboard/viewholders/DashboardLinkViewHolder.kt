/*
 * A RecyclerView view holder that wraps a LinearRecyclerBinding and exposes it for the adapter to
 * fill.
 */
package at.galvevio.android.meina1.ui.main.dashboard.viewholders

import app.ui.binding.LinearRecyclerBinding
import androidx.recyclerview.widget.RecyclerView

class DashboardLinkViewHolder(
    val binding: LinearRecyclerBinding
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        const val viewType = 0
    }
}
