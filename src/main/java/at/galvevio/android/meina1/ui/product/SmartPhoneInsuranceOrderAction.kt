/*
 * Starts the smartphone insurance order screen for a mobile product as a callable action, with an
 * enter-from-bottom transition. The available insurance detail model travels as an intent extra.
 * The action then reads the recurring fee from that model and formats a button label string with
 * it.
 */
package at.galvevio.android.meina1.ui.product

import at.galvevio.android.meina1.R
import android.content.Intent
import at.galvevio.android.meina1.app.controller.TransitionController.Transition
import at.galvevio.android.meina1.providers.mobile.model.MobileProductModel
import at.galvevio.android.meina1.ui.options.OrderSmartPhoneInsuranceOptionActivity

/**
 * Opens the smartphone insurance order flow.
 */
class SmartPhoneInsuranceOrderAction(
        private val productModel: MobileProductModel,
        private val fragment: ProductPostpaidFragment
) : () -> Unit {

    override fun invoke() {
        with(fragment)
        {
            appController.startActivityWithTransition(
                    requireContext(),
                    Intent(context, OrderSmartPhoneInsuranceOptionActivity::class.java)
                            .putExtra("AVL_SMARTPHONE_INSURANCE_ARG",
                                    productModel.smartPhoneInsuranceAvailableDetailModel),
                    Transition.ENTER_FROM_BOTTOM
            )
            // The !! makes a non-null insurance detail model a precondition: if it is null, this
            // throws after the activity has already been started.
            val recurringFeeAmount = productModel.smartPhoneInsuranceAvailableDetailModel!!
                    .recurringCharge.regularAmount
            // Label parameter of the click tracking
            val buttonLabel = getString(R.string.smart_phone_insurance_order_action_0816, recurringFeeAmount)
        }
    }
}
