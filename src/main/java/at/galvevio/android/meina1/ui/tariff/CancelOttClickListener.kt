/*
 * Opens the OTT cancellation screen when its view is tapped, sliding it in from the bottom through
 * the fragment's app controller, and then records the tap as an analytics action.
 */
package at.galvevio.android.meina1.ui.tariff

import android.content.Intent
import android.view.View
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.app.controller.TransitionController
import at.galvevio.android.meina1.ui.ott.CancelOttActivity

class CancelOttClickListener(
    val fragment: MyTariffOttFragment
) : View.OnClickListener {

    override fun onClick(view: View?) {
        fragment.appController.startActivityWithTransition(
            fragment.requireContext(),
            Intent(fragment.context, CancelOttActivity::class.java),
            TransitionController.Transition.ENTER_FROM_BOTTOM
        )
        // Tracked after the start call, with the button's own label text as the action name.
        fragment.analytics.trackAction(fragment.getString(R.string.tariff_cancel_ott))
    }

}
