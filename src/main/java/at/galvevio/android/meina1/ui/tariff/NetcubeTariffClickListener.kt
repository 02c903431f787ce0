/*
 * Opens the Netcube tariff page in an in-app webview and then records the tariff-change click. The
 * URL is read from the remote config key netcube_tariff_url on each click, and the page is marked
 * as product related.
 */
package at.galvevio.android.meina1.ui.tariff

import android.view.View
import androidx.core.os.bundleOf

import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.ui.core.A1WebviewFragment

class NetcubeTariffClickListener(
    private val fragmentHost: MyTariffPostpaidFragment,
    private val analyticsLabel: String
) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragmentHost.contentManager.show(
            A1WebviewFragment().apply {
                arguments = bundleOf(
                    "WEBVIEW_URL_ARG" to fragmentHost.meinA1RemoteConfig.getString(
                        "netcube_tariff_url"
                    ),
                    "WEBVIEW_TITLE_ARG" to fragmentHost.resources.getString(
                        R.string.tariff_my_subscription_tariff_detail_netcube_title
                    ),
                    "WEBVIEW_IS_PRODUCT_RELATED_ARG" to true
                )
            }
        )
        // The webview title doubles as the tracked label, paired with the analytics label given at
        // construction.
        val label =
            fragmentHost.getString(R.string.tariff_my_subscription_tariff_detail_netcube_title)
        fragmentHost.trackTariffChangeClick(label, analyticsLabel)
    }

}
