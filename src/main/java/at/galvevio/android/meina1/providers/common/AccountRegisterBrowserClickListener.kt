/*
 * Opens the registration URL from remote config in the host's webview, titled with the two-factor
 * authentication string, then records a screen view through the host's analytics.
 */
package at.galvevio.android.meina1.providers.common

import android.content.Context
import android.view.View
import at.galvevio.android.meina1.R

/**
 * AccountRegisterBrowserClickListener - Opens account registration in a webview.
 */
internal class AccountRegisterBrowserClickListener(
    private val host: DashboardProvider,
    private val context: Context
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Read on each click, so remote config updates apply to later clicks.
        val url: String = host.remoteConfig.getString("account_register_url")
        host.openWebView(
            context, url,
            context.getString(R.string.string_two_factor_authentication_title)
        )
        host.analytics.recordScreenView(context.getString(2131952240))
    }
}
