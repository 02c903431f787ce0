/*
 * Logs the SIM swap click with its target url, then either opens a warning overlay or opens the
 * url directly in the fragment's webview.
 */
package at.galvevio.android.meina1.ui.settings

import android.content.Intent
import android.view.View

import analytics2.AnalyticsStringParameter
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.app.controller.TransitionController.Transition

internal class SwapSimOverlayClickListener(
    private val fragment: SimDetailFragment,
    private val url: String
) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.analytics.logEvent(
            "click_interaction",
            listOf(
                AnalyticsStringParameter("click_text", fragment.getString(R.string.sim_change_button)),
                AnalyticsStringParameter(
                    "click_url",
                    url
                ),
                AnalyticsStringParameter("service_application", "swap sim"),
                AnalyticsStringParameter("dse", "true")
            )
        )

        // The overlay is used only while the fragment's isActivated is false and the remote-config
        // flag sim_change_warning_overlay is on; in every other case the webview opens at once.
        if (!fragment.isActivated && fragment.meinA1RemoteConfig.getBoolean("sim_change_warning_overlay")) {
            // The overlay activity starts for a result with request code 0x4D2 and enters from the
            // bottom.
            fragment.appController.startActivityForResultWithTransition(fragment.requireContext(),
                Intent(fragment.context, SimOrderOverlayActivity::class.java),
                0x4D2,
                Transition.ENTER_FROM_BOTTOM
            )
        } else {
            fragment.openWebview(url, fragment.getString(R.string.sim_change_button))
        }
    }
}
