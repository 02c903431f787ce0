/*
 * Switch listener for data cost control. Turning the switch on enables cost control. Turning it
 * off disables cost control and then opens the warning overlay activity from the bottom, for a
 * result. All of this runs in a coroutine tied to the fragment's view lifecycle.
 */
package at.galvevio.android.meina1.ui.settings

import android.content.Intent
import android.widget.CompoundButton

import androidx.lifecycle.lifecycleScope

import at.galvevio.android.meina1.app.controller.TransitionController

import kotlinx.coroutines.launch

class CostControlToggleListener(val screen: CostControlDetailFragment) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        screen.viewLifecycleOwner.lifecycleScope.launch {
            if (isChecked) {
                screen.transfer.setDataCostControlEnabled(true)
            } else {
                screen.transfer.setDataCostControlEnabled(false)
                // Only switching off asks for confirmation, and it does so after the setting is
                // already stored as disabled. REQUEST_CODE_WARNING_OVERLAY lets the fragment tell
                // this result apart from its other requests.
                screen.appController.startActivityForResultWithTransition(
                    screen.requireContext(),
                    Intent(
                        screen.context,
                        CostControlOverlayActivity::class.java
                    ),
                    CostControlDetailFragment.REQUEST_CODE_WARNING_OVERLAY,
                    TransitionController.Transition.ENTER_FROM_BOTTOM
                )
            }
        }
    }
}
