/*
 * Click action for the more information button on the smartphone insurance card. It opens the
 * detail URL taken from remote config in a bottom-entering web view overlay titled with the
 * insurance title, then records a click event.
 */
package at.galvevio.android.meina1.ui.smartphoneInsurance

import android.content.Intent
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.app.controller.TransitionController
import at.galvevio.android.meina1.ui.core.A1WebViewOverlayActivity

class DetailClick(
    private val fragment: MySmartPhoneInsuranceFragment
) : () -> Unit {

    override fun invoke() {
        val link = fragment.meinA1RemoteConfig.getString("smartphone_insurance_detail_url")
        fragment.appController.startActivityWithTransition(
            fragment.requireContext(),
            Intent(fragment.context, A1WebViewOverlayActivity::class.java)
                .putExtra(
                    "WEBVIEW_URL_ARG",
                    link
                )
                .putExtra(
                    "WEBVIEW_TITLE_ARG",
                    fragment.getString(R.string.smartphone_insurance_title)
                ),
            TransitionController.Transition.ENTER_FROM_BOTTOM
        )

        // The label is the string resource the card shows as its secondary button caption, so the
        // analytics name matches the visible text.
        fragment.analytics.trackClick(
            fragment.getString(R.string.smartphone_insurance_more_information),
            null,
            null,
            null
        )
    }
}
