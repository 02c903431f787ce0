/*
 * Opens the device help page in a web view when clicked, using a URL read from remote config and
 * the label as the title. The label is set as analytics parameters before the web view is shown.
 */
package at.galvevio.android.meina1.ui.main

import android.view.View
import at.galvevio.android.meina1.ui.core.A1WebviewFragment
import app.tariff.BundleUtils

class DeviceHelpClickListener(
    private val fragment: MoreFragment,
    private val label: String,
) : View.OnClickListener {

    override fun onClick(v: View) {
        val title = label
        fragment.analytics.setLabelParams(title)
        val webFragment = A1WebviewFragment()
        // The URL is read from remote config on each click. Only this listener also passes the
        // use-URL-title flag.
        webFragment.arguments = BundleUtils.bundleOf(
            "WEBVIEW_URL_ARG" to fragment.meinA1RemoteConfig.getString("device_help_url"),
            "WEBVIEW_TITLE_ARG" to title,
            "WEBVIEW_USE_URL_TITLE_ARG" to true
        )
        fragment.contentManager.showFragment(webFragment)
    }
}
