package at.galvevio.android.meina1.ui.main.overflow

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LinearRootBinding
import at.galvevio.android.meina1.R

/**
 * Holds a linear root binding; VIEW_TYPE tags it for the adapter.
 */
internal class OverflowButtonViewHolder(
  val binding: LinearRootBinding,
) : RecyclerView.ViewHolder(binding.root) {

  /**
   * The separator row carries no data; a recycled row only loses any click listener it had.
   */
  fun unbind() {
    binding.root.setOnClickListener(null)
  }

  companion object {

    const val VIEW_TYPE = 0

    fun create(parent: ViewGroup): OverflowButtonViewHolder = OverflowButtonViewHolder(
      LinearRootBinding(
        LayoutInflater.from(parent.context).inflate(R.layout.overflow_separator, parent, false) as LinearLayout
      )
    )
  }

}
