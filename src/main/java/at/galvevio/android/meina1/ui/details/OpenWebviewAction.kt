/*
 * Used as the open-URL callback. It creates an A1WebviewFragment whose arguments carry the given
 * URL plus a flag to use the URL title, then passes it to the fragment's
 * contentManager.showFragment.
 */
package at.galvevio.android.meina1.ui.details

import at.galvevio.android.meina1.ui.core.A1WebviewFragment
import androidx.core.os.bundleOf

class OpenWebviewAction(private val fragment: MobilPointsFragment) : (String) -> Unit {
    override fun invoke(url: String) {
        val bundle = bundleOf(
            "WEBVIEW_URL_ARG" to url,
            "WEBVIEW_USE_URL_TITLE_ARG" to true
        )
        val f = A1WebviewFragment()
        f.arguments = bundle
        fragment.contentManager.showFragment(f, true)
    }
}
