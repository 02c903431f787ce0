package at.galvevio.android.meina1.ui.invoice

import android.net.Uri
import androidx.core.os.bundleOf
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.ui.core.MSSWebViewFragment

/**
 * kind picks the action. 0 opens the third-party VAS web view for a MyInvoicesDetailsFragment
 * target. The other kinds were the navigation library's deep-link parsing, which this app never
 * asks for; they give null. A target of the wrong type throws ClassCastException.
 */
class SwitchedFunctionTask(val target: Any?, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val fragment = target as MyInvoicesDetailsFragment
                val invoiceNumber: String? = fragment.subscriberContext.getCurrentSubscriber().phoneNumber()
                // returnId is sent only when the subscription has an MSISDN, e.g. "msisdn--123".
                // Otherwise the query parameters argument is null.
                val params = (if (invoiceNumber != null) hashMapOf("returnId" to "msisdn--$invoiceNumber") else null)
                val webViewFragment = MSSWebViewFragment()
                webViewFragment.arguments = bundleOf(
                    "WEBVIEW_URL_SERVICE_ID_ARG" to "MSS-CREATE-VAS",
                    "WEBVIEW_TITLE_ARG" to fragment.getString(R.string.vas_third_party_title),
                    "PAGE_TRACK_ARG" to "VAS_3RD_PARTY",
                    "WEBVIEW_SCREEN_IDENTIFIER_FROM_EXTRAS_ARG" to MeinA1Screen.VAS,
                    "WEBVIEW_QUERY_PARAMETERS_ARG" to params,
                    "WEBVIEW_NEEDS_UDM_VALIDATION_ARG" to true,
                    "WEBVIEW_IS_PRODUCT_RELATED_ARG" to true,
                )
                fragment.contentManager.showFragment(webViewFragment)
                return Unit
            }
            else -> return null
        }
    }
}
