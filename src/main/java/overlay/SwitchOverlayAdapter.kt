package overlay

import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import at.galvevio.android.meina1.ui.widget.list.ListItemView

class SwitchOverlayAdapter(
    diffCallback: DiffUtil.ItemCallback<SwitchOverlayListElementModel>,
) : ListAdapter<SwitchOverlayListElementModel, SwitchOverlayViewHolder>(diffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SwitchOverlayViewHolder {
        return SwitchOverlayViewHolder(ListItemView(parent.context).apply {
            // The view is created in code, so it needs explicit params: full width, with height
            // wrapping its content.
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })
    }

    override fun onBindViewHolder(holder: SwitchOverlayViewHolder, position: Int) {
        val model = getItem(position)
        // An item counts as last when it sits at the list's final position, and that decides whether
        // its divider is hidden.
        val isLastItem = position == itemCount - 1
        holder.bind(model, isLastItem)
    }
}
