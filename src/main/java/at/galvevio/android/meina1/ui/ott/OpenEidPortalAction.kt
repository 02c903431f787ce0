/*
 * A no-argument function used as the notification's primary action. It pushes a webview for the
 * eID portal URL through the fragment's content manager, then records a webview analytics event.
 */
package at.galvevio.android.meina1.ui.ott

import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.ui.core.A1WebviewFragment
import app.tariff.BundleUtils

class OpenEidPortalAction(
    private val fragment: EidDamageCaseFragment,
    private val url: String
) : () -> Unit {
    override fun invoke() {
        fragment.contentManager.showFragment(
            A1WebviewFragment().apply {
                // The webview gets the URL, a title taken from a string resource, and a flag
                // marking the page as product related.
                arguments = BundleUtils.bundleOf(
                    "WEBVIEW_URL_ARG" to url,
                    "WEBVIEW_TITLE_ARG" to fragment.getString(R.string.product_eid_netflix_damagecase_action_button_title),
                    "WEBVIEW_IS_PRODUCT_RELATED_ARG" to true
                )
            }, true
        )

        // Sent after navigation is requested, labelled with the portal label string.
        fragment.analytics.sendEidDamageCaseWebview(
            fragment.getString(R.string.product_eid_damagecase_portal_label)
        )
    }
}
