/*
 * Builds the fixed disclaimer row once, when the holder is created: it sets the title from the
 * disclaimer string, sets the info icon and puts an ActionClickListener on the container, so
 * binding needs no per-position data.
 */
package at.galvevio.android.meina1.ui.benefits

import androidx.recyclerview.widget.RecyclerView
import at.galvevio.android.meina1.R
import app.ui.binding.ListItemBinding
import clicks.ViewClickBinder
import androidx.core.content.ContextCompat

class ActionViewHolder(val binding: ListItemBinding, val callback: BenefitsFragment?)
    : RecyclerView.ViewHolder(binding.root) {
    init {
        val title = binding.root.context.getString(R.string.benefits_disclaimer)
        binding.titleView.text = title

        val icon = ContextCompat.getDrawable(binding.root.context, R.drawable.ic_info_outline)
        binding.icon.setImageDrawable(icon)

        val clickListener = ActionClickListener(this)
        ViewClickBinder.bindClick(binding.container, clickListener)
    }

    companion object {
        const val VIEW_TYPE = 0
    }
}
