/*
 * Handles a tap on an available-tariff row. A tariff flagged with insufficient credit opens an
 * information overlay showing its name and recurring charge. Any other tariff opens the details
 * screen with its offer id, option id and the fragment's KKW. In both cases the same action and
 * "click_nav" event are tracked afterwards. Nothing happens when the holder has no fragment.
 */
package at.galvevio.android.meina1.ui.tariff

import android.content.Intent
import android.view.View
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.app.controller.TransitionController
import at.galvevio.android.meina1.ui.core.InsufficientCreditOverlayActivity
import tariff.AvailableTariffOverviewModel

class TariffItemClickListener(private val holder: TariffViewHolder, private val model: AvailableTariffOverviewModel) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.fragment?.let { fragment ->

            val offerId = model.offerId
            // if insufficient credit, then show information overlay window
            if (model.insufficientCredit) {
                // Request code 654 is not one of the codes
                // AvailableTariffFragment.onActivityResult handles.
                fragment.appController.startActivityForResultWithTransition(
                    fragment.requireContext(),
                    Intent(fragment.context, InsufficientCreditOverlayActivity::class.java).apply {
                        putExtra("TARIFF_NAME_ARG", model.name)
                        // The charge is sent as its toString form, so the overlay receives text
                        // and not a number.
                        putExtra(
                            "TARIFF_RECURRING_CHARGE_ARG",
                            model.recurringCharge.toString()
                        )
                    },
                    654,
                    TransitionController.Transition.ENTER_FROM_BOTTOM
                )
            } else {
                // Request code 783 is shared with the comparison listener; the KKW extra is null
                // until the user has entered one.
                fragment.appController.startActivityForResultWithTransition(
                    fragment.requireContext(),
                    Intent(fragment.context, ChangeTariffDetailsActivity::class.java).apply {
                        putExtra("OFFER_ID_ARG", offerId)
                        putExtra("OPTION_ID_ARG", model.optionId)
                        putExtra("KKW_ARG", fragment.kkwValue)
                    },
                    783,
                    TransitionController.Transition.ENTER_FROM_BOTTOM
                )
            }

            // Tracked for both branches, including the insufficient-credit overlay.
            fragment.analytics.trackAction(fragment.getString(R.string.avail_tariff_more_button_ident))
            fragment.analytics.trackEvent("click_nav")
        }
    }
}
