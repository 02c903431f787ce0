/*
 * Links a switch on the hunting-group detail screen to a coroutine. Each check change launches, in
 * the fragment's view-lifecycle scope, a HuntGroupItemUpdate for the group, the new state and the
 * row, and invokes it.
 */
package at.galvevio.android.meina1.ui.busnetwork

import android.widget.CompoundButton
import androidx.lifecycle.lifecycleScope
import app.list.ListItem
import at.galvevio.android.meina1.providers.mobile.model.call.HuntGroupModel
import kotlinx.coroutines.launch

class HuntingGroupSwitchListener(
    private val fragment: HuntingGroupDetailsFragment,
    private val huntGroup: HuntGroupModel,
    private val item: ListItem,
) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(switch: CompoundButton?, newStatus: Boolean) {
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            HuntGroupItemUpdate(fragment, huntGroup, newStatus, item)()
        }
    }
}
