/*
 * Opens the add-product URL from remote config in the host's webview, then records a screen view;
 * the same string serves as both the webview title and the screen name.
 */
package at.galvevio.android.meina1.providers.common

import android.content.Context
import android.view.View

/**
 * AddProductClickListener - Opens the add product web page.
 */
internal class AddProductClickListener(
    private val host: DashboardProvider,
    private val context: Context
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val url: String = host.remoteConfig.getString("add_product_url")
        host.openWebView(context, url, context.getString(2131952240))
        host.analytics.recordScreenView(context.getString(2131952240))
    }
}
