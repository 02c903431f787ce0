package overlay

import androidx.recyclerview.widget.RecyclerView

import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.ui.widget.list.ListItemView
import at.galvevio.android.meina1.util.getDrawable

import app.ui.click.ViewClickBinder

class SwitchOverlayViewHolder(
    val listItemView: ListItemView,
) : RecyclerView.ViewHolder(listItemView) {

    companion object {
        const val viewType = 0
    }

    /**
     * Every field is set on each call because holders are reused for other positions.
     */
    fun bind(
        model: SwitchOverlayListElementModel,
        isLastItem: Boolean,
    ) {
        with(listItemView) {
            this.setTitle(model.title)
            this.setSubtitle(model.description)
            this.setIcon(getDrawable(context, R.drawable.ic_arrow_next), isEnd = true)
            this.setAutoSizeEnabled()
            ViewClickBinder.setClickListener(this, model.onClickListener)
            // Only the last row hides its divider, and every row stays enabled.
            if (isLastItem) {
                this.updateState(isDividerEnabled = false, isDisabled = false)
            } else {
                this.updateState(isDividerEnabled = true, isDisabled = false)
            }
        }
    }
}
