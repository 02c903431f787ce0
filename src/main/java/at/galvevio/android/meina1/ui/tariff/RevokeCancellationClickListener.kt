/*
 * Opens the revoke-cancellation web page inside the app. A click tracks the tariff model's name
 * and builds a web-view fragment from a remote-config URL and a string resource title. It hands
 * that fragment to the tariff fragment's content manager.
 */
package at.galvevio.android.meina1.ui.tariff

import at.galvevio.android.meina1.R
import android.view.View
import androidx.core.os.bundleOf
import at.galvevio.android.meina1.ui.core.A1WebviewFragment

class RevokeCancellationClickListener(
    private val tariffFragment: MyTariffPostpaidFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val analytics = tariffFragment.analytics
        analytics.trackAction(tariffFragment.model?.name)

        val f = A1WebviewFragment()
        // The URL is read from remote config on each click, so a changed config value applies
        // without rebuilding the listener.
        f.arguments = bundleOf(
            "WEBVIEW_URL_ARG" to tariffFragment.meinA1RemoteConfig.getString("revoke_cancellation_url"),
            "WEBVIEW_TITLE_ARG" to tariffFragment.resources.getString(R.string.revoke_cancellation_web_view_title)
        )
        tariffFragment.contentManager.showFragment(f)
    }
}
