/*
 * Turns a switch change into a coroutine that hands the list item, the new checked state and a
 * HuntGroupUpdater for the model to the fragment's changeStatus.
 */
package at.galvevio.android.meina1.ui.busnetwork

import android.widget.CompoundButton
import androidx.lifecycle.lifecycleScope
import app.list.ListItem
import at.galvevio.android.meina1.providers.mobile.model.call.HuntGroupModel
import kotlinx.coroutines.launch

class HuntingGroupCheckListener(
    private val fragment: BusinessNetworkFragment,
    private val item: ListItem,
    private val model: HuntGroupModel
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        val fragment = fragment

        // Tied to the view lifecycle, so the coroutine is cancelled once the fragment's view is
        // destroyed.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.changeStatus(item, checked, HuntGroupUpdater(fragment, model))
        }
    }
}
