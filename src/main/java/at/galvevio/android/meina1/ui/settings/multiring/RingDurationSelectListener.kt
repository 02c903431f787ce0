/*
 * Handles a pick in the ring duration dialog. The clicked index selects the (value, label) pair
 * from the list the dialog's labels were built from. The fragment's
 * insertRingDurationSectionAction then runs on its view lifecycle scope with that pair and the
 * dialog.
 */
package at.galvevio.android.meina1.ui.settings.multiring

import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.list.ListItem

class RingDurationSelectListener(
    private val activeDevices: ArrayList<Pair<Int, String>>,
    private val fragment: MultiRingOverviewFragment,
    private val callbacks: ListItem
): DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val selectedPair = activeDevices[which]

        with(fragment) {
            viewLifecycleOwner.lifecycleScope.launch {
                insertRingDurationSectionAction(callbacks, selectedPair, dialog)
            }
        }

    }

}
