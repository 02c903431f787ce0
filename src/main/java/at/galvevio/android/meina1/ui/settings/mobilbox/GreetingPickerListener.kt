/*
 * Opens the options dialog for greetings, with no subtitle, when the row is tapped; it pre-selects
 * the current greeting and hands over a GreetingSelectionHandler for the same row to apply the
 * pick.
 */
package at.galvevio.android.meina1.ui.settings.mobilbox

import android.view.View
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.ui.widget.list.ListItemView

class GreetingPickerListener(private val fragment: MobilboxOverlayFragment, private val itemView: ListItemView) :
    View.OnClickListener {
    override fun onClick(view: View) {
        // An earlier pick comes first, then the position of the batch's selected greeting; -1 if
        // it is missing or not loaded.
        val currentGreeting = fragment.selectedGreetingIndex ?: fragment.batch?.greetings?.items?.indexOf(fragment.batch?.greetings?.selected) ?: -1
        val greetingItems = fragment.batch?.greetings?.items.orEmpty().mapIndexed { index, item ->
            index to item.name.orEmpty()
        }
        fragment.showOptionsDialog(
            fragment.getString(R.string.settings_mobilbox_greeting_title),
            null,
            greetingItems,
            currentGreeting,
            GreetingSelectionHandler(fragment, itemView),
        )
    }
}
