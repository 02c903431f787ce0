/*
 * Opens the simply offer page over the tariff list in an overlay activity that enters from the
 * bottom and shows a close button. The URL is read from remote configuration at click time. The
 * activity is started for a result, with the fixed value 424 passed alongside the intent.
 */
package at.galvevio.android.meina1.ui.tariff

import at.galvevio.android.meina1.R
import android.content.Intent
import android.view.View
import at.galvevio.android.meina1.app.controller.TransitionController
import at.galvevio.android.meina1.ui.core.A1WebViewOverlayActivity
import at.galvevio.android.meina1.util.MeinA1RemoteConfig

/**
 * Click listener that opens the simply offer in a web view overlay
 */
internal class SimplyOfferClickListener(
    private val holder: TariffItemViewHolder
) : View.OnClickListener {

    override fun onClick(v: View) {
        // The holder's fragment is nullable, and when it is null the tap does nothing.
        holder.fragment?.apply {
            analytics
            getString(R.string.tariff_change_simply_offer_title)
            meinA1RemoteConfig
            val url =
                MeinA1RemoteConfig.getString("tariff_change_simply_offer_url")
            // requireContext throws if the fragment is detached, while the intent itself is built
            // from the nullable context.
            appController.startActivityForResultWithTransition(
                requireContext(),
                Intent(
                    context,
                    A1WebViewOverlayActivity::class.java
                ).apply {
                    putExtra(
                        "WEBVIEW_URL_ARG",
                        url
                    )
                    putExtra(
                        "WEBVIEW_TITLE_ARG",
                        getTitle(context)
                    )
                    putExtra(
                        "WEBVIEW_HAS_CLOSE_BUTTON_ARG",
                        true
                    )
                },
                424,
                TransitionController.Transition.ENTER_FROM_BOTTOM
            )
        }
    }
}
