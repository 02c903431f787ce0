/*
 * Reads the registration URL through getRemoteConfig(), opens it in the host's webview under the
 * two-factor title, then tracks the link-services view.
 */
package at.galvevio.android.meina1.providers.common

import android.content.Context
import android.view.View
import at.galvevio.android.meina1.R

/**
 * AccountRegisterWebClickListener - Opens account registration in webview.
 */
internal class AccountRegisterWebClickListener(
    private val host: DashboardProvider,
    private val context: Context
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val url: String = host.getRemoteConfig().getString("account_register_url")
        host.openWebView(
            context, url,
            context.getString(R.string.string_two_factor_authentication_title)
        )
        // Tracking runs after openWebView returns, so the view is logged only if opening did not
        // throw.
        host.analytics.trackView(context.getString(R.string.link_services))
    }
}
