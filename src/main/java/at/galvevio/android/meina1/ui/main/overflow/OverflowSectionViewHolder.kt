package at.galvevio.android.meina1.ui.main.overflow

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LinearButtonBinding

/**
 * Holds a linear button binding; VIEW_TYPE tags it for the adapter.
 */
internal class OverflowSectionViewHolder(
  val binding: LinearButtonBinding,
) : RecyclerView.ViewHolder(binding.root) {

  companion object {

    const val VIEW_TYPE = 0
  }

}
