/*
 * Opens the Smile section from the More page. The first-visit path also starts an info activity
 * that slides in from the bottom, and every click ends by recording "click_nav".
 */
package at.galvevio.android.meina1.ui.main

import android.content.Intent
import android.view.View
import analytics2.AnalyticsHelper
import at.galvevio.android.meina1.app.controller.TransitionController
import at.galvevio.android.meina1.ui.smile.SmileInfoOverlayActivity

internal class SmileInfoClickListener(private val fragment: MoreFragment,
                                      private val label: String) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.apply {
            // With no preferences the result is null, which is not true, so the first-visit path
            // runs.
            val smileInfoShown = preferences?.getBoolean("smileInfoShown", false)
            // This listener never writes smileInfoShown, so the branch taken depends on whatever
            // else sets that flag.
            if (smileInfoShown == true) {
                showSmileFragment(0)
            } else {
                // First time: open the info activity sliding in from the bottom, then call
                // showSmileFragment with 500 instead of 0.
                appController.startActivityWithTransition(requireContext(),
                    Intent(context, SmileInfoOverlayActivity::class.java),
                    TransitionController.Transition.ENTER_FROM_BOTTOM)
                showSmileFragment(500)
            }

            AnalyticsHelper.trackEvent(analytics,
                "click_nav")
        }
    }
}
