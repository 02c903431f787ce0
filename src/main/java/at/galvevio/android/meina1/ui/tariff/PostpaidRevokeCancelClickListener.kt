/*
 * Handles a click in MyTariffPostpaidFragment by reporting it to analytics twice and then opening
 * RevokeCancelSubscriptionActivity entering from the bottom; the label given to the constructor
 * goes with the tariff-change click event.
 */
package at.galvevio.android.meina1.ui.tariff

import android.content.Intent
import android.view.View

import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.app.controller.TransitionController

class PostpaidRevokeCancelClickListener(
    private val fragmentHost: MyTariffPostpaidFragment,
    private val analyticsLabel: String
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Both tracking calls run before the activity starts. A null model passes null as the
        // action name.
        fragmentHost.trackTariffChangeClick(fragmentHost.getString(R.string.revoke_cancel), analyticsLabel)
        fragmentHost.analytics.trackMeAction(fragmentHost.model?.name)
        // requireContext throws IllegalStateException when the fragment is not attached to a
        // context.
        fragmentHost.appController.startActivityWithTransition(
            fragmentHost.requireContext(),
            Intent(fragmentHost.context, RevokeCancelSubscriptionActivity::class.java),
            TransitionController.Transition.ENTER_FROM_BOTTOM
        )
    }
}
