package at.galvevio.android.meina1.ui.benefits

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ConstraintWrapperBinding
import at.galvevio.android.meina1.util.ViewUtils

/**
 * Only wraps the binding; it binds no data of its own.
 */
class PlaceholderViewHolder(val binding: ConstraintWrapperBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Next to other cards the placeholder is kept narrower than the list.
     */
    fun bind(animateItems: Boolean, parent: RecyclerView) {
        if (animateItems) {
            parent.post { binding.container.maxWidth = parent.width - ViewUtils.dp(60) }
        }
    }
}
