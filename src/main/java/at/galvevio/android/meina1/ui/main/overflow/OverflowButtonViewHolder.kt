package at.galvevio.android.meina1.ui.main.overflow

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LinearRootBinding

/**
 * Holds a linear root binding; VIEW_TYPE tags it for the adapter.
 */
internal class OverflowButtonViewHolder(
  val binding: LinearRootBinding,
) : RecyclerView.ViewHolder(binding.root) {

  companion object {

    const val VIEW_TYPE = 0
  }

}
