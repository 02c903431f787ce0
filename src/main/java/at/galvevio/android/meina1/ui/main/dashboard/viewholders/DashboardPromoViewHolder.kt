package at.galvevio.android.meina1.ui.main.dashboard.viewholders

import app.ui.binding.ConstraintBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * Holds only the binding and declares no viewType constant of its own.
 */
class DashboardPromoViewHolder(
    val binding: ConstraintBinding
) : RecyclerView.ViewHolder(binding.root)
