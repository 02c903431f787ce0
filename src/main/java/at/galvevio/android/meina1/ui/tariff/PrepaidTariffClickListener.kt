/*
 * Routes a tap on a prepaid tariff to one of three outcomes, after first logging a navigation
 * event and a tariff-change event. A tariff that needs identification gets a dialog offering
 * registration or cancel. Other non-voice products open the internet web view. Voice products
 * clear cached prices, reload the header for the current subscriber and show the list of available
 * tariffs. The checks run in that order, so the identification flag wins over the product type.
 */
package at.galvevio.android.meina1.ui.tariff

import android.app.AlertDialog
import android.view.View
import analytics2.AnalyticsHelper
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.mwc.core.cache.CacheCategory
import at.galvevio.android.meina1.mwc.service.bfree.PrepaidProductType
import at.galvevio.android.meina1.providers.mobile.model.bfree.BFreeTariffModel
import at.galvevio.android.meina1.ui.core.A1WebviewFragment
import at.galvevio.android.meina1.util.MeinA1RemoteConfig
import app.tariff.BundleUtils

internal class PrepaidTariffClickListener(
    private val fragment: MyTariffPrepaidFragment,
    private val tariff: BFreeTariffModel
) : View.OnClickListener {

    override fun onClick(v: View) {
        fragment.apply {
            analytics
            subscriberContext.currentSubscriber
            getString(R.string.analytic_prepaid_product)
            tariff.tariffName
            AnalyticsHelper.trackEvent(analytics, "click_nav")
            trackTariffChange(
                tariff.tariffName,
                getString(R.string.analytic_prepaid_product)
            )
            // Only an explicit true triggers the dialog. False, or a missing value, falls through
            // to the product-type checks.
            if (tariff.identificationRequired == true) {
                val builder = AlertDialog.Builder(context)
                builder.setMessage(context?.getString(R.string.bFreeActivateIncompleteBody))
                    .setTitle(context?.getString(R.string.bFreeActivateIncompleteTitle))
                    .setPositiveButton(
                        context?.getString(R.string.register_button),
                        PrepaidRegisterClickListener(this@apply)
                    )
                    .setNegativeButton(
                        context?.getString(R.string.cancel_button),
                        DialogDismissListener()
                    )
                    .create()
                    .show()
            } else if (tariff.productType != PrepaidProductType.VOICE) {
                // Every product type other than VOICE lands here, and the URL is read from remote
                // config on each tap.
                meinA1RemoteConfig
                val url = MeinA1RemoteConfig.getString("prepaid_internet_url")
                // Unlike the conversion web view, which passes only URL and title, this bundle
                // also sets the product-related flag to true.
                val arg = BundleUtils.createBundle(
                    Pair(
                        "WEBVIEW_URL_ARG",
                        url
                    ), Pair(
                        "WEBVIEW_TITLE_ARG",
                        getString(R.string.bFreeInternetTitle)
                    ), Pair(
                        "WEBVIEW_IS_PRODUCT_RELATED_ARG",
                        true
                    )
                )
                val webviewFragment = A1WebviewFragment()
                webviewFragment.arguments = arg
                contentManager.show(webviewFragment)
            } else {
                // Only voice products reach this branch. Cached product prices are invalidated and
                // the current subscriber's header provider is reloaded before the available
                // tariffs screen is shown.
                priceFormatter.value.invalidateCategories(CacheCategory.PRODUCT)
                headerLoader.value.getProvider(subscriberContext.currentSubscriber().providerType()).reload()
                contentManager.show(AvailableTariffFragment())
            }
        }
    }
}
