/*
 * On click, builds a webview fragment for the given URL, titled with the Canal+ cancellation title
 * and flagged as product related. It shows the fragment through the owning fragment's content
 * manager, then tracks an analytics event under that same title.
 */
package at.galvevio.android.meina1.ui.tariff

import android.view.View
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.ui.core.A1WebviewFragment
import androidx.core.os.bundleOf

class WebviewLinkClickListener(val webviewUrl: String?, val tariffFragment: CanalPlusTariffFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val fragment = A1WebviewFragment().apply {
            arguments = bundleOf(
                "WEBVIEW_URL_ARG" to webviewUrl,
                "WEBVIEW_TITLE_ARG" to tariffFragment.getString(R.string.canal_cancellation_title),
                "WEBVIEW_IS_PRODUCT_RELATED_ARG" to true,
            )
        }
        tariffFragment.contentManager.showFragment(fragment)
        tariffFragment.analytics.track(tariffFragment.getString(R.string.canal_cancellation_title))
    }
}
