/*
 * Click handler that starts the Kirk login overlay activity for a result, sliding it in from the
 * bottom through the host's transition controller. The subscriber's username is passed in two
 * extras, USERNAME_ARG and LOGIN_ALIAS_ARG, before the activity starts, and the link-services view
 * is tracked afterwards.
 */
package at.galvevio.android.meina1.providers.common

import analytics2.AnalyticsHelper
import android.content.Context
import android.content.Intent
import android.view.View
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.app.controller.AppController
import at.galvevio.android.meina1.app.controller.TransitionController
import at.galvevio.android.meina1.ui.kirk.loginoverlay.KirkLoginOverlayActivity

/**
 * KirkLoginOverlayClickListener - Opens the Kirk login overlay.
 */
internal class KirkLoginOverlayClickListener(
    private val host: DashboardProvider,
    private val context: Context
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val transitionController: AppController = host.transitionController
        val intent: Intent = Intent(context, KirkLoginOverlayActivity::class.java)
        // Extras must be set before the start call, since the intent is handed over there.
        intent.putExtra("USERNAME_ARG", host.subscriberRepository.getUsername())
        intent.putExtra("LOGIN_ALIAS_ARG", host.subscriberRepository.getUsername())
        // 458 is the request code under which the overlay result comes back
        transitionController.startActivityForResultWithTransition(
            context, intent, 458,
            TransitionController.Transition.ENTER_FROM_BOTTOM
        )
        val analytics: AnalyticsHelper = host.analytics
        analytics.trackView(context.getString(R.string.link_services))
    }
}
