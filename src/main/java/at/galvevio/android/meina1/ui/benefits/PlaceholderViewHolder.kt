package at.galvevio.android.meina1.ui.benefits

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ConstraintWrapperBinding

/**
 * Only wraps the binding; it binds no data of its own.
 */
class PlaceholderViewHolder(val binding: ConstraintWrapperBinding) : RecyclerView.ViewHolder(binding.root)
