/*
 * Opens the stored URL in an A1WebviewFragment, titled with the benefits page string, by passing
 * it to AppUtils.openBenefitFragment with the holder's benefitsCallbacks. It then reports the tap
 * through the optional callback.
 */
package at.galvevio.android.meina1.ui.benefits

import android.view.View
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.ui.core.A1WebviewFragment
import app.tariff.AppUtils
import app.tariff.BundleUtils

class WebviewClickListener(
    private val holder: OffersLinkViewHolder,
    private val url: String?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val itemViewTitle = holder.binding.root.context.getString(R.string.benefits_page)
        val webview = A1WebviewFragment().apply {
            arguments = BundleUtils.bundleOf(
                "WEBVIEW_URL_ARG" to this@WebviewClickListener.url,
                "WEBVIEW_TITLE_ARG" to itemViewTitle
            )
        }

        AppUtils.openBenefitFragment(holder.benefitsCallbacks, webview)

        holder.callback?.apply {
            // Tracking uses the row's subtitle text, not the title text set by the holder.
            val trackingTitle = holder.binding.subtitle.text.toString()
            val itemViewType = holder.binding.root.context.getString(R.string.benefits_page)
            trackClick(trackingTitle, itemViewType)
        }
    }
}
