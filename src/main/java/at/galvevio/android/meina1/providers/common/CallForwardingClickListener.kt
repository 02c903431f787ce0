/*
 * Reacts to a tap on one subscriber's dashboard card, using the owning DashboardProvider's
 * repository, transition controller and context. The subscriber is selected before the activity
 * start is requested, and the tapped view itself is never used.
 */
package at.galvevio.android.meina1.providers.common

import android.content.Intent
import android.view.View
import androidx.annotation.MainThread
import at.galvevio.android.meina1.app.controller.TransitionController
import at.galvevio.android.meina1.ui.settings.callsandforwarding.CallForwardingOverlayActivity
import subscriber.Subscriber

class CallForwardingClickListener(
    private val owner: DashboardProvider,
    private val item: Subscriber
) : View.OnClickListener {

    @MainThread
    override fun onClick(v: View?) {
        // The card's subscription becomes the current one, then the overlay opens from the bottom.
        owner.subscriberRepository.selectSubscriber(item)

        // The new-task flag lets the start succeed when contextProvider is not an Activity
        // context.
        owner.transitionController.startActivityWithTransition(
            owner.contextProvider,
            Intent(owner.contextProvider, CallForwardingOverlayActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
            TransitionController.Transition.ENTER_FROM_BOTTOM
        )
    }
}
