/*
 * Serves as a no-argument click callback bound to one SecurityHubAppProductFragment, reading its
 * details and using its contentManager and analytics on every call.
 */
package at.galvevio.android.meina1.ui.securityHub

import androidx.core.os.bundleOf

import at.galvevio.android.meina1.R
import analytics2.AnalyticsStringParameter
import at.galvevio.android.meina1.ui.core.A1WebviewFragment

/**
 * Opens the app download link in a webview and tracks the click.
 */
class SecurityHubAppProductFragmentUpdateListItems1(
    private val fragment: SecurityHubAppProductFragment
) : () -> Unit {
    override fun invoke() {
        // This local shadows the constructor property, hence this.fragment below.
        val fragment = A1WebviewFragment()
        fragment.arguments = bundleOf(
            "WEBVIEW_URL_ARG"      to this.fragment.details?.details?.firstOrNull()?.downloadLink,
            "WEBVIEW_TITLE_ARG"    to this.fragment.getString(R.string.sh_app_security_available_package_cta_text)
        )
        this.fragment.contentManager.show(fragment)

        this.fragment.analytics.trackEvent(
            "click_interaction",
            listOf(
                AnalyticsStringParameter("click_text", this.fragment.getString(R.string.meina1_setting_download_app_text)),
                AnalyticsStringParameter("click_url", this.fragment.details?.details?.firstOrNull()?.downloadLink ?: "")
            )
        )
    }
}
