/*
 * Sends a partner block change only when the user flips a visible switch to a state that differs
 * from the one the fragment has stored.
 */
package at.galvevio.android.meina1.ui.settings

import android.widget.CompoundButton

import androidx.lifecycle.lifecycleScope

import app.list.ListItem

import kotlinx.coroutines.launch

class MondiaToggleListener(val fragment: CostControlFragment, val item: ListItem) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        if (button.isShown) {
            // For example, stored false and checked true starts the update; after a failed update
            // the reset to false matches the stored value and is skipped.
            if (fragment.partnerBlocks == null || checked != fragment.partnerBlocks!!.mondia) {
                // The update runs in the view-lifecycle scope, so it is cancelled with the view.
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    fragment.updatePartnerLock(checked, item, button)
                }
            }
        }
    }
}
