/*
 * Starts the online registration overlay activity for a result with request code 7, entering from
 * the bottom through the host's transition controller, then tracks the link-services view. No
 * extras are attached, unlike the Kirk overlay.
 */
package at.galvevio.android.meina1.providers.common

import android.content.Context
import android.content.Intent
import android.view.View
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.app.controller.TransitionController
import at.galvevio.android.meina1.ui.link.OnlineRegistrationOverlayActivity

internal class OnlineRegistrationClickListener(
    private val host: DashboardProvider,
    private val context: Context
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val transitionController = host.transitionController
        transitionController.startActivityForResultWithTransition(
            context,
            Intent(
                context,
                OnlineRegistrationOverlayActivity::class.java
            ),
            7,
            TransitionController.Transition.ENTER_FROM_BOTTOM
        )
        // Logged only after the start call returns without throwing.
        host.analytics.trackView(context.getString(R.string.link_services))
    }
}
