/*
 * Starts the Netflix price adjustment. It opens the fragment's adjustment link in a web view,
 * stores the current time in shared preferences under a per-subscription key, and removes the
 * activation warning from the list.
 */
package at.galvevio.android.meina1.ui.product

import androidx.core.content.edit
import billableuser.BillableUserSubscriber
import at.galvevio.android.meina1.ui.core.A1WebviewFragment
import app.tariff.BundleUtils
import org.joda.time.DateTime

/** Initiate Netflix price adjustment process */
class NetflixPriceAdjustmentHandler(private val fragment: ProductOttNetflixFragment) : () -> Unit {

    override fun invoke() {
        fragment.contentManager.show(A1WebviewFragment().apply {
            arguments = BundleUtils.toBundle("WEBVIEW_URL_ARG" to fragment.priceAdjustmentLink, "WEBVIEW_USE_URL_TITLE_ARG" to true)
        })

        // Set a timeout
        val now = DateTime.now()
        fragment.sharedPreferences.edit {
            // Because the key is suffixed with the technical subscription ID, each subscription
            // keeps its own timestamp. The cast throws ClassCastException if the current
            // subscriber is not a BillableUserSubscriber.
            putLong("netflixPriceAdjustmentTimeout_" + (fragment.subscriberContext.getCurrentSubscriber() as BillableUserSubscriber).technicalSubscriptionId, now.millis)
        }

        // Hide warning item
        fragment.activationWarningItem?.also { fragment.listItems.remove(it) }
    }

}
