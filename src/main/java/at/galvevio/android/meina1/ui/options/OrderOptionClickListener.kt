/*
 * Click handler created for one available option that tracks a click_nav event on the adapter's
 * ga4 object, then starts OrderOptionActivity for a result with request code 567 and a
 * bottom-entering transition.
 */
package at.galvevio.android.meina1.ui.options

import android.content.Intent
import android.view.View
import at.galvevio.android.meina1.app.controller.AppController
import at.galvevio.android.meina1.app.controller.TransitionController.Transition
import at.galvevio.android.meina1.providers.mobile.model.my.options.AvailableOptionViewModel
import analytics2.AnalyticsHelper

// Opens the order screen for an available option.
class OrderOptionClickListener(
    private val screen: OptionGroupAdapter,
    private val option: AvailableOptionViewModel,
    private val view: View
) :
    View.OnClickListener {

    override fun onClick(v: View) {
        val screen = screen
        screen.mMobileMiddlewareProvider.currentSubscriber()
        AnalyticsHelper.trackEvent(screen.ga4, "click_nav")
        val appController: AppController = screen.appController
        // The context comes from the view passed in at construction, not the clicked view v; the
        // extras carry this option's option and offer ids plus the adapter's selectedOptionId
        // under KKW_ARG.
        appController.startActivityForResultWithTransition(
            view.context,
            Intent(view.context, OrderOptionActivity::class.java).apply {
                putExtra("OPTION_ID_ARG", option.optionId)
                putExtra("OFFER_ID_ARG", option.offerId)
                putExtra("KKW_ARG", screen.selectedOptionId)
            },
            567,
            Transition.ENTER_FROM_BOTTOM
        )
    }
}
