/*
 * Handles a tap on the dashboard's SIM switch control. With exactly one subscriber it selects that
 * line and opens call forwarding; otherwise it shows a SwitchOverlayFragment holding the whole
 * list. An analytics event is logged after either branch.
 */
package at.galvevio.android.meina1.providers.common

import android.content.Intent
import android.view.View
import androidx.annotation.MainThread
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.app.controller.TransitionController
import at.galvevio.android.meina1.mwc.core.exception.customerInfo.ProductNotFoundException
import at.galvevio.android.meina1.ui.settings.callsandforwarding.CallForwardingOverlayActivity
import at.galvevio.android.meina1.ui.switchoverlay.SwitchOverlayModel
import bundles.bundleOf
import overlay.SwitchOverlayFragment
import overlay.SwitchOverlayListElementModel

class SwitchOverlayClickListener2(
    private val owner: DashboardProvider,
    private val subscribers: ArrayList<SwitchOverlayListElementModel>
) : View.OnClickListener {

    @MainThread
    override fun onClick(v: View?) {
        // The same SIM filter label is given to the overlay model and to the analytics event.
        val filter = owner.context.getString(R.string.subscriber_filter_type_sim)
        val intent = Intent(owner.context, CallForwardingOverlayActivity::class.java)

        // An empty list also takes the else branch and opens the overlay with no entries.
        when (subscribers.size) {
            1 -> {
                // single subscriber: select it and open call forwarding directly
                try {
                    // The msisdn is taken from the element's description. If no product matches,
                    // call forwarding does not open, so no other line's settings are shown.
                    owner.subscriberRepository.selectSubscriberByMsisdn(msisdn = subscribers.first().description)
                    // If dashboardCardController is null, the selection still changes but no
                    // screen opens.
                    owner.dashboardCardController?.startAnimatedActivity(intent, TransitionController.Transition.ENTER_FROM_BOTTOM)
                } catch (e: ProductNotFoundException) {
                    // ignore
                }
            }
            else -> {
                // show switch overlay dialog
                val fragmentFilter = SwitchOverlayFragment().apply {
                    arguments = bundleOf("SWITCH_OVERLAY_MODELS_ARG" to SwitchOverlayModel(filter, subscribers))
                }

                owner.dashboardCardController?.showDialogFragment(fragmentFilter)
            }
        }

        // Runs in every case, including when ProductNotFoundException was swallowed and nothing
        // opened.
        owner.analytics.logEvent(AnalyticsEventName.SWITCHOVERLAY_CLICK, owner.context.getString(R.string.subscriber_filter_type_sim))
    }
}
