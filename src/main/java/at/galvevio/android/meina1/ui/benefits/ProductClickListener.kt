package at.galvevio.android.meina1.ui.benefits

import android.view.View
import app.dashboard.ProductOffer
import app.tariff.BundleUtils

/**
 * A row of the offer's product overlay: opens that product's button URL in a webview titled with
 * the offer, as a single-product offer does directly.
 */
class ProductClickListener(
    private val title: String,
    private val item: ProductOffer,
    private val productSelectionCallback: MyBenefitsFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        productSelectionCallback.openWebview(
            BundleUtils.bundleOf(
                "WEBVIEW_URL_ARG" to item.buttonUrl,
                "WEBVIEW_TITLE_ARG" to title
            )
        )
    }
}
