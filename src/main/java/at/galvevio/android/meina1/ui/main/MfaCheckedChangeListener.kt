/*
 * Forwards switch changes to the fragment's MFA action, running it in a coroutine on the view
 * lifecycle scope.
 */
package at.galvevio.android.meina1.ui.main

import android.widget.CompoundButton
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class MfaCheckedChangeListener(
    private val fragment: MoreFragment,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Only changes on a button that is currently shown launch the action. Changes on a hidden
        // button are dropped.
        if (buttonView.isShown) {
            fragment.viewLifecycleOwner.lifecycleScope.launch {
                fragment.initMfaAction(isChecked)
            }
        }
    }
}
