/*
 * Click action for the damage report button on the smartphone insurance card. It reads the report
 * URL from the fragment's remote config and opens it in a web view overlay that slides in from the
 * bottom and carries the insurance title, then records a click event.
 */
package at.galvevio.android.meina1.ui.smartphoneInsurance

import android.content.Intent
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.app.controller.TransitionController
import at.galvevio.android.meina1.ui.core.A1WebViewOverlayActivity

class DamageReportClick(
    private val fragment: MySmartPhoneInsuranceFragment
) : () -> Unit {

    override fun invoke() {
        val link = fragment.meinA1RemoteConfig.getString("smartphone_insurance_damage_report_url")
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

        // The tracked label is the same string resource the card uses as its primary button
        // caption, so the analytics event and the on-screen text match.
        fragment.analytics.trackClick(
            fragment.getString(R.string.smartphone_insurance_damage_report_button),
            null,
            null,
            null
        )
    }
}
