package at.galvevio.android.meina1.ui.main.overflow

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import app.ui.binding.LinearButtonBinding
import at.galvevio.android.meina1.R

/**
 * Holds a linear button binding; VIEW_TYPE tags it for the adapter.
 */
internal class OverflowSectionViewHolder(
  val binding: LinearButtonBinding,
) : RecyclerView.ViewHolder(binding.root) {

  /**
   * Outside edit mode the button manages the products; in edit mode it carries the listener the
   * fragment put on the item (adding a product).
   */
  fun bind(item: OverflowManageProductItem, editMode: Boolean) {
    binding.button.setText(if (editMode) R.string.overflow_add_product else R.string.overflow_manage_products)
    binding.button.setOnClickListener(item.listener)
  }

  companion object {

    const val VIEW_TYPE = 0

    fun create(parent: ViewGroup): OverflowSectionViewHolder {
      val root = LayoutInflater.from(parent.context).inflate(R.layout.overflow_section, parent, false) as LinearLayout
      return OverflowSectionViewHolder(LinearButtonBinding(root, root.findViewById<View>(R.id.divider)!!, root.findViewById<MaterialButton>(R.id.button)!!))
    }
  }

}
