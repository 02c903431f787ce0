/*
 * Opens the cancel screen for one active option, passing the option as an extra with an
 * enter-from-bottom transition. It then invalidates the adapter's subscriber cache and records a
 * click_nav analytics event.
 */
package at.galvevio.android.meina1.ui.options

import android.content.Context
import android.content.Intent
import android.view.View
import analytics2.AnalyticsHelper
import at.galvevio.android.meina1.app.controller.TransitionController
import at.galvevio.android.meina1.providers.mobile.model.my.options.ActiveOptionViewModel

internal class MobileCancelOptionClickListener(
    private val context: Context?,
    private val option: ActiveOptionViewModel,
    private val fragment: MobileActiveOptionsAdapter) : View.OnClickListener {

    override fun onClick(view: View) {
        val navigator = fragment.navigator
        // Throws if the listener was built with a null context.
        val ctx = context!!
        // 853 is the request code under which this screen's result is delivered.
        navigator.startActivityForResultWithTransition(
            ctx,
            Intent(
                ctx,
                CancelOptionActivity::class.java
            ).putExtra("CANCEL_OPTION_ARG", option),
            853,
            TransitionController.Transition.ENTER_FROM_BOTTOM
        )
        // The cache is cleared as soon as the screen is launched, before any result comes back.
        fragment.subscriberManager.invalidateCache()

        option.name
        val analytics = fragment.analytics
        option.name
        AnalyticsHelper.trackEvent(analytics, "click_nav")
    }
}
