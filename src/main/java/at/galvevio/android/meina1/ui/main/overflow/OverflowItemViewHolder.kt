package at.galvevio.android.meina1.ui.main.overflow

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.OverflowItemBinding

/**
 * Holds one overflow row binding; VIEW_TYPE tags it for the adapter.
 */
internal class OverflowItemViewHolder(
  val binding: OverflowItemBinding,
) : RecyclerView.ViewHolder(binding.root) {

  /**
   * In edit mode the row shows its drag handle instead of the chevron and takes no clicks, so a
   * drag never opens the product.
   */
  fun bind(item: OverflowSubscriptionItem, editMode: Boolean) {
    binding.title.text = item.title
    binding.subtitle.text = item.subtitle
    binding.number.text = item.billableUser ?: item.callnumber
    binding.number.visibility = if (binding.number.text.isNullOrEmpty()) View.GONE else View.VISIBLE
    binding.dragHandle.visibility = if (editMode) View.VISIBLE else View.GONE
    binding.chevron.visibility = if (editMode) View.GONE else View.VISIBLE
    binding.root.setOnClickListener(if (editMode) null else item.listener)
    binding.root.isClickable = !editMode
  }

  companion object {

    const val VIEW_TYPE = 0

    fun create(parent: ViewGroup): OverflowItemViewHolder =
      OverflowItemViewHolder(OverflowItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
  }

}
