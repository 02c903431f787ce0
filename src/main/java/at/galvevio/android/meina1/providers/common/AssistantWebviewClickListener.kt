/*
 * On click, opens a web view fragment showing the assistant URL taken from remote config, then
 * logs the click through the host's analytics. The host screen supplies context and analytics, and
 * the ContentManager displays the fragment.
 */
package at.galvevio.android.meina1.providers.common

import android.view.View
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.ui.core.A1WebviewFragment
import at.galvevio.android.meina1.ui.core.ContentManager
import at.galvevio.android.meina1.util.MeinA1RemoteConfig
import app.tariff.BundleUtils

class AssistantWebviewClickListener(private val host: DashboardScreen, private val navigator: ContentManager) : View.OnClickListener {

    override fun onClick(v: View?) {

        val fragment = A1WebviewFragment()
        // Arguments are set before the fragment goes to the navigator; the product-related flag is
        // passed as true.
        fragment.arguments = BundleUtils.bundleOf(
            "WEBVIEW_URL_ARG" to MeinA1RemoteConfig.getString("fixed_assistant_url"),
            "WEBVIEW_TITLE_ARG" to host.context.getString(R.string.assistant_overlay_fixed_headline),
            "WEBVIEW_IS_PRODUCT_RELATED_ARG" to true
        )
        navigator.showFragment(fragment)
        // The tracked label is the same headline string that is passed as the page title.
        host.analytics.trackClickedLink(host.context.getString(R.string.assistant_overlay_fixed_headline))
    }
}
