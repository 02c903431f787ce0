/*
 * Switch listener for one business-network row: each check change runs fragment.changeStatus in a
 * coroutine with the row, the new state and a fresh updater.
 */
package at.galvevio.android.meina1.ui.busnetwork

import android.widget.CompoundButton
import androidx.lifecycle.lifecycleScope
import app.list.ListItem
import kotlinx.coroutines.launch

class BnPmiFixedToMobileToggleListener(
    private val fragment: BusinessNetworkFragment,
    private val item: ListItem
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        val fragment = fragment
        // Tied to the view lifecycle, so leaving the screen cancels a pending update.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            // The updater gets checked, so its request sets only the second field.
            fragment.changeStatus(item, checked, BnPmiFixedToMobileFlagUpdater(fragment, checked))
        }
    }
}
