/*
 * A RecyclerView view holder that wraps a ShortcutsBinding and exposes it for the adapter to fill.
 */
package at.galvevio.android.meina1.ui.main.dashboard.viewholders

import app.ui.binding.ShortcutsBinding
import androidx.recyclerview.widget.RecyclerView

class DashboardStatusViewHolder(
    val binding: ShortcutsBinding
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        const val viewType = 0
    }
}
