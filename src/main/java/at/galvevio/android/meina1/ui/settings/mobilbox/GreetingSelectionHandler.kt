/*
 * Applies a greeting chosen by index: it stores the entry's id and index on the fragment, shows
 * its name on the row, logs it to analytics and enables saving.
 */
package at.galvevio.android.meina1.ui.settings.mobilbox

import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.ui.widget.list.ListItemView

class GreetingSelectionHandler(private val fragment: MobilboxOverlayFragment, private val itemView: ListItemView) :
    (Int) -> Unit {
    override fun invoke(index: Int) {
        // An index outside the list gives null, so the id and subtitle clear while the index is
        // still kept.
        val selectedGreeting = fragment.batch?.greetings?.items?.getOrNull(index)
        fragment.initialGreetingId = selectedGreeting?.id
        fragment.selectedGreetingIndex = index
        itemView.setSubtitle(selectedGreeting?.name)
        fragment.analytics.saveState(fragment.getString(R.string.settings_mobilbox_greeting_title), selectedGreeting?.name)
        fragment.setSaveEnabled(true)
    }
}
