/*
 * Holds a title row's binding and attaches a SelectionClickListener to the whole row once, when
 * the holder is created, giving it the adapter and this holder.
 */
package at.galvevio.android.meina1.ui.widget

import androidx.recyclerview.widget.RecyclerView
import clicks.bindClickListener
import databinding.TitleItemBinding

class ItemViewHolder(adapter: TitleListAdapter, val binding: TitleItemBinding):
    RecyclerView.ViewHolder(binding.root) {
    init {
        itemView.bindClickListener(SelectionClickListener(adapter, this))
    }
}
