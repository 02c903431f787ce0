/*
 * Handles a tap on the cancel action of a security hub option. For a mobile postpaid line whose
 * host fragment has optionDeletedKkw set, it first opens EnterKKWOverlayActivity for a result,
 * sliding it in from the bottom and passing the host's title as the previous screen for tracking.
 * In every other case it calls the host's openCancelOption directly with the held detail model.
 */
package at.galvevio.android.meina1.ui.securityHub

import android.content.Intent
import android.view.View
import at.galvevio.android.meina1.app.controller.TransitionController.Transition
import at.galvevio.android.meina1.mwc.core.subscriber.common.SubscriberType
import at.galvevio.android.meina1.providers.common.model.sec.SecurityHubDetailModel
import at.galvevio.android.meina1.ui.settings.EnterKKWOverlayActivity

class SecurityHubCancelOptionClickListener(
    private val hostFragment: SecurityHubOptionFragment,
    private val subscriberType: SubscriberType,
    private val detailModel: SecurityHubDetailModel
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Only a flag equal to true takes the overlay path, and only for MOBILE_POSTPAID; prepaid
        // or fixed subscribers cancel directly even when the flag is set.
        if (hostFragment.optionDeletedKkw == true && subscriberType == SubscriberType.MOBILE_POSTPAID) {
            hostFragment.appController.startActivityForResultWithTransition(
                    hostFragment.requireContext(),
                    Intent(hostFragment.context, EnterKKWOverlayActivity::class.java).apply {
                        putExtra("KKW_TRACKING_PREVIOUS_SCREEN", hostFragment.getTitle(hostFragment.context))
                    },
                    456,
                    Transition.ENTER_FROM_BOTTOM
            )
        } else {
            hostFragment.openCancelOption(detailModel)
        }
    }
}
