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
        // The selection changes even when dashboardCardController is null and no activity is
        // started.
        owner.subscriberRepository.selectSubscriber(item)

        owner.dashboardCardController?.startAnimatedActivity(
            Intent(owner.context, CallForwardingOverlayActivity::class.java), TransitionController.Transition.ENTER_FROM_BOTTOM
        )
    }
}
