package at.galvevio.android.meina1.ui.main.dashboard.viewholders

import app.ui.binding.ConstraintBinding
import androidx.recyclerview.widget.RecyclerView
import at.galvevio.android.meina1.util.ViewUtils

/**
 * Holds only the binding and declares no viewType constant of its own.
 */
class DashboardPromoViewHolder(
    val binding: ConstraintBinding
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * A placeholder card; next to other cards it is kept narrower than the list.
     */
    fun bind(animateItems: Boolean, parent: RecyclerView) {
        if (animateItems) {
            parent.post { binding.rootView.maxWidth = parent.width - ViewUtils.dp(60) }
        }
    }
}
