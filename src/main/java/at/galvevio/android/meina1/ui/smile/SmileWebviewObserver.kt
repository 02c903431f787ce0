/*
 * Opens each received URL in a new A1WebviewFragment, with the URL and WEBVIEW_USE_URL_TITLE_ARG
 * set to true in its arguments, then hands it to the activity's showFragment with false.
 */
package at.galvevio.android.meina1.ui.smile

import androidx.lifecycle.Observer

import app.tariff.BundleUtils

import at.galvevio.android.meina1.ui.core.A1WebviewFragment

class SmileWebviewObserver(private val activity: SmileVoucherActivity) : Observer<String> {
    override fun onChanged(value: String) {
        with(activity) {
            val webViewFragment = A1WebviewFragment()

            webViewFragment.arguments = BundleUtils.bundleOf(
                "WEBVIEW_URL_ARG" to value,
                "WEBVIEW_USE_URL_TITLE_ARG" to true
            )

            showFragment(webViewFragment, false)
        }
    }
}
