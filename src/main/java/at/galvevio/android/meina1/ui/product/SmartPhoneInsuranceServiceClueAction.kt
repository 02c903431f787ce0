/*
 * Click action for the postpaid page's smartphone insurance hint. It opens the insurance order
 * screen entering from the bottom and passes the available insurance details as an extra. It then
 * tracks an analytics event whose label is a string resource filled with the regular recurring
 * amount.
 */
package at.galvevio.android.meina1.ui.product

import android.content.Intent
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.app.controller.TransitionController
import at.galvevio.android.meina1.providers.mobile.model.MobileProductModel
import at.galvevio.android.meina1.ui.options.OrderSmartPhoneInsuranceOptionActivity

internal class SmartPhoneInsuranceServiceClueAction(
    private val fragment: ProductPostpaidFragment,
    private val mobileModel: MobileProductModel
) : () -> Unit {
    override fun invoke() {
        with(fragment) {
            appController.openScreen(
                requireContext(),
                Intent(context, OrderSmartPhoneInsuranceOptionActivity::class.java)
                    .putExtra(
                        "AVL_SMARTPHONE_INSURANCE_ARG",
                        mobileModel.smartPhoneInsuranceAvailableDetailModel
                    ),
                TransitionController.Transition.ENTER_FROM_BOTTOM
            )
            // The label needs smartPhoneInsuranceAvailableDetailModel to be non-null, because the
            // !! throws otherwise.
            analytics.track(
                "SMARTPHONE__INSURANCE__CLICK",
                getString(
                    R.string.bdo_meina_smartphone_insurance_click,
                    mobileModel.smartPhoneInsuranceAvailableDetailModel!!.recurringCharge.regularAmount
                )
            )
        }
    }
}
