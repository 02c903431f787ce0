package at.galvevio.android.meina1.ui.main.overflow

import androidx.recyclerview.widget.RecyclerView
import databinding.OverflowItemBinding

/**
 * Holds one overflow row binding; VIEW_TYPE tags it for the adapter.
 */
internal class OverflowItemViewHolder(
  val binding: OverflowItemBinding,
) : RecyclerView.ViewHolder(binding.root) {

  companion object {

    const val VIEW_TYPE = 0
  }

}
