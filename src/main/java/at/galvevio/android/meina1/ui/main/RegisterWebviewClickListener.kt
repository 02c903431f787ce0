/*
 * Starts the register web view overlay activity when clicked, using an enter-from-bottom
 * transition. It then records the click as analytics label parameters and a click_nav event.
 */
package at.galvevio.android.meina1.ui.main

import analytics2.AnalyticsHelper
import android.content.Intent
import android.view.View
import at.galvevio.android.meina1.app.controller.TransitionController
import at.galvevio.android.meina1.ui.settings.RegisterWebviewOverlayActivity

class RegisterWebviewClickListener(
    private val fragment: MoreFragment,
    private val label: String,
) : View.OnClickListener {

    override fun onClick(v: View) {
        // requireContext throws if the fragment is not attached, while the Intent is built from
        // the nullable context.
        fragment.appController.startActivityWithTransition(
            fragment.requireContext(),
            Intent(fragment.context, RegisterWebviewOverlayActivity::class.java),
            TransitionController.Transition.ENTER_FROM_BOTTOM
        )
        fragment.analytics.setLabelParams(label)
        AnalyticsHelper.trackEvent(fragment.analytics, "click_nav")
    }
}
