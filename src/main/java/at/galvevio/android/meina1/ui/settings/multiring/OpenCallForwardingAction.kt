/*
 * Sets the overview fragment's reloadPending flag and then opens the call forwarding overlay
 * activity, sliding in from the bottom, through the app controller's transition helper.
 */
package at.galvevio.android.meina1.ui.settings.multiring

import android.content.Intent
import at.galvevio.android.meina1.app.controller.TransitionController
import at.galvevio.android.meina1.ui.settings.callsandforwarding.CallForwardingOverlayActivity

class OpenCallForwardingAction(private val fragment: MultiRingOverviewFragment) : () -> Unit {
    override fun invoke() {
        fragment.reloadPending = true
        fragment.appController.startActivityWithTransition(fragment.requireContext(), Intent(fragment.context, CallForwardingOverlayActivity::class.java), TransitionController.Transition.ENTER_FROM_BOTTOM)
    }
}
