/*
 * Applies an announcement chosen by index: it stores the entry's id and index on the fragment,
 * shows its name on the row, records the choice in analytics and enables saving.
 */
package at.galvevio.android.meina1.ui.settings.mobilbox

import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.ui.widget.list.ListItemView

class AnnouncementSelectionHandler(private val fragment: MobilboxOverlayFragment, private val itemView: ListItemView) :
    (Int) -> Unit {
    override fun invoke(index: Int) {
        // getOrNull yields null for an out-of-range index, so the stored id and the subtitle
        // become null.
        val selectedAnnouncement = fragment.batch?.announcements?.items?.getOrNull(index)
        fragment.initialAnnouncementId = selectedAnnouncement?.id
        fragment.selectedAnnouncementIndex = index
        itemView.setSubtitle(selectedAnnouncement?.name)
        fragment.analytics.saveState(fragment.getString(R.string.settings_mobilbox_announcement_title), selectedAnnouncement?.name)
        fragment.setSaveEnabled(true)
    }
}
