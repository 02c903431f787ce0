/*
 * Opens the given URL in a web view titled with the download label when a view is clicked. It then
 * logs a click_interaction event with that label as click_text and an empty click_url.
 */
package at.galvevio.android.meina1.ui.securityHub

import analytics2.AnalyticsStringParameter
import android.view.View
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.providers.common.LabelHelper
import at.galvevio.android.meina1.ui.core.A1WebviewFragment
import androidx.core.os.bundleOf

class WebviewUrlClickListener(
    val url: String,
    val fragment: VirusProtectionFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.contentManager.show(
            A1WebviewFragment().apply {
                arguments = bundleOf(
                    "WEBVIEW_URL_ARG" to url,
                    "WEBVIEW_TITLE_ARG" to fragment.getString(R.string.security_hub_button_download)
                )
            }
        )
        // Tracking follows navigation, so the event is still logged even if the web view was shown
        // for a null-free but unusable URL.
        LabelHelper.checkLabelParams(
            arrayOf(
                AnalyticsStringParameter(
                    "click_text",
                    fragment.getString(
                        R.string.security_hub_button_download
                    )
                ),
                AnalyticsStringParameter("click_url", "")
            ),
            fragment.analytics,
            "click_interaction",
            "eventName"
        )
    }
}
