/*
 * Sets the fragment's reload flag, then opens the call-forwarding overlay activity through the app
 * controller, sliding in from the bottom.
 */
package at.galvevio.android.meina1.ui.settings.mobilbox

import android.content.Intent
import at.galvevio.android.meina1.app.controller.TransitionController
import at.galvevio.android.meina1.ui.settings.callsandforwarding.CallForwardingOverlayActivity
import at.galvevio.android.meina1.ui.widget.NotificationView

class CallForwardingLauncher(private val fragment: MobilboxOverlayFragment, private val notificationView: NotificationView) :
    () -> Unit {
    override fun invoke() {
        // Raised before the launch so the fragment already carries the flag while the overlay is
        // shown.
        fragment.needsReload = true
        fragment.appController.startActivityWithTransition(
            fragment.requireContext(),
            Intent(notificationView.context, CallForwardingOverlayActivity::class.java),
            TransitionController.Transition.ENTER_FROM_BOTTOM,
        )
    }
}
