/*
 * Handles a tap on the prepaid screen's convert-to-postpaid action. It drops cached product
 * prices, records a tariff-change event for the given tariff, and then pushes a web view whose
 * address comes from remote configuration. All work runs against the passed fragment, so it must
 * still be attached when clicked, because getString needs a context.
 */
package at.galvevio.android.meina1.ui.tariff

import android.view.View
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.mwc.core.cache.CacheCategory
import at.galvevio.android.meina1.providers.mobile.model.bfree.BFreeTariffModel
import at.galvevio.android.meina1.ui.core.A1WebviewFragment
import at.galvevio.android.meina1.util.MeinA1RemoteConfig
import app.tariff.BundleUtils

internal class ConvertToPostpaidClickListener(
    private val fragment: MyTariffPrepaidFragment,
    private val tariff: BFreeTariffModel
) : View.OnClickListener {

    override fun onClick(v: View) {
        fragment.apply {
            // Product-category cache entries are dropped before navigating away from the prepaid
            // screen.
            priceFormatter.value.invalidateCategories(CacheCategory.PRODUCT)
            analytics
            subscriberContext.currentSubscriber
            getString(R.string.analytic_prepaid_change_toperpaid)
            tariff.tariffName
            trackTariffChange(
                tariff.tariffName,
                getString(R.string.analytic_prepaid_change_toperpaid)
            )
            val webviewFragment = A1WebviewFragment()
            meinA1RemoteConfig
            // Both bundle keys are plain strings that the web view fragment must read under the
            // same names. The URL is looked up by key on each click, not when the listener is
            // built.
            webviewFragment.arguments = BundleUtils.createBundle(
                Pair(
                    "WEBVIEW_URL_ARG",
                    MeinA1RemoteConfig.getString("prepaid_convert_to_postpaid_url")
                ),
                Pair(
                    "WEBVIEW_TITLE_ARG",
                    getString(R.string.bFreeInternetTitle)
                )
            )
            contentManager.show(webviewFragment)
        }
    }
}
