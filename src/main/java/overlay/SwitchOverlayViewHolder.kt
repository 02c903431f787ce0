/*
 * Fills one reused list row from an element model: text, arrow icon, click handler, enabled state
 * and divider.
 */
package overlay

import androidx.recyclerview.widget.RecyclerView

import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.ui.widget.list.ListItemView
import at.galvevio.android.meina1.util.getDrawable

import click.ViewClickBinder

class SwitchOverlayViewHolder(
    val listItemView: ListItemView,
) : RecyclerView.ViewHolder(listItemView) {

    companion object {
        const val viewType = 0
    }

    fun bind(
        model: SwitchOverlayListElementModel,
        isLastItem: Boolean,
    ) {
        with(listItemView) {
            this.setTitle(model.title)
            this.setSubtitle(model.description)
            this.setRightIcon(context.getDrawable(R.drawable.ic_arrow_next), true)
            ViewClickBinder.setClickListener(this, model.onClickListener)
            // Set on every bind, since holders are reused.
            isEnabled = true
            // Only the last row hides its divider; in a three-item list, rows 0 and 1 show it and
            // row 2 does not.
            if (isLastItem) {
                this.setDividerVisible(false, false)
            } else {
                this.setDividerVisible(true, false)
            }
        }
    }
}
