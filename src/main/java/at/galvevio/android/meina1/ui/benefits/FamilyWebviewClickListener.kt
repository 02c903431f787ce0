/*
 * Handles a tap on the family row by opening the family URL in a WebView fragment titled with the
 * family title, then reporting the click with the row's subtitle and that title.
 */
package at.galvevio.android.meina1.ui.benefits

import android.view.View
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.ui.core.A1WebviewFragment
import app.tariff.BundleUtils
import app.tariff.AppUtils

/**
 * Click listener inside [BenefitsFamilyViewHolder] that opens the family benefits page in a WebView.
 */
class FamilyWebviewClickListener(val familyHolder: BenefitsFamilyViewHolder, val url: String) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        val context = familyHolder.binding.root.context
        val title = context.getString(R.string.title_my_benefits_family)
        // Each step depends on its own nullable fragment reference, so a null navigation callback
        // skips opening the page while tracking can still run.
        familyHolder.navigationCallbacks?.let { callback ->
            BundleUtils.bundleOf(
                "WEBVIEW_URL_ARG" to url,
                "WEBVIEW_TITLE_ARG" to title
            ).let {
                val frag = A1WebviewFragment().apply {
                    arguments = it
                }
                AppUtils.openBenefitFragment(callback, frag)
            }
        }
        familyHolder.textCallbacks?.run {
            val labels =
                familyHolder.binding.run { subtitle.text.toString() to root.context.getString(R.string.title_my_benefits_family) }
            trackClick(labels.first, labels.second)
        }
    }
}
