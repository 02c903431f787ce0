/*
 * Opens the fragment's options dialog for announcements when the row is tapped, pre-selecting the
 * current entry and passing an AnnouncementSelectionHandler bound to the same row to apply the
 * choice.
 */
package at.galvevio.android.meina1.ui.settings.mobilbox

import android.view.View
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.ui.widget.list.ListItemView

class AnnouncementPickerListener(private val fragment: MobilboxOverlayFragment, private val itemView: ListItemView) :
    View.OnClickListener {
    override fun onClick(view: View) {
        // An earlier pick wins; otherwise this is the position of the batch's selected entry, e.g.
        // 1 for B in [A, B, C]; -1 when nothing is found or loaded.
        val currentAnnouncement = fragment.selectedAnnouncementIndex ?: fragment.batch?.announcements?.items?.indexOf(fragment.batch?.announcements?.selected) ?: -1
        val announcementItems = fragment.batch?.announcements?.items.orEmpty().mapIndexed { index, item ->
            index to item.name.orEmpty()
        }
        fragment.showOptionsDialog(
            fragment.getString(R.string.settings_mobilbox_announcement_title),
            fragment.getString(R.string.settings_mobilbox_data_load_choose_spokesperson),
            announcementItems,
            currentAnnouncement,
            AnnouncementSelectionHandler(fragment, itemView),
        )
    }
}
