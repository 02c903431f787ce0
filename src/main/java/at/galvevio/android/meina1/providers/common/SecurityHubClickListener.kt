/*
 * Opens the security hub landing page from remote config inside a webview fragment shown by the
 * content manager, then tracks the dashboard card view under the security_hub key.
 */
package at.galvevio.android.meina1.providers.common

import android.view.View
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.ui.core.A1WebviewFragment
import at.galvevio.android.meina1.ui.core.ContentManager
import bundle.createBundle

/**
 * SecurityHubClickListener - Opens security hub webview.
 */
internal class SecurityHubClickListener(
    private val host: DashboardProvider,
    private val navigator: ContentManager
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val fragment: A1WebviewFragment = A1WebviewFragment()
        val url: String =
            host.remoteConfig.getString("security_hub_landing_page_url")
        // Arguments must be attached before the fragment is shown; WEBVIEW_URL_ARG carries the URL
        // and WEBVIEW_USE_URL_TITLE_ARG is set to true.
        fragment.setArguments(
            createBundle(
                Pair("WEBVIEW_URL_ARG", url),
                Pair("WEBVIEW_USE_URL_TITLE_ARG", true)
            )
        )
        navigator.showFragment(fragment)
        val title: String = host.context.getString(R.string.integration_security_hub_title)
        host.trackDashboardCardsView("security_hub", false)
    }
}
