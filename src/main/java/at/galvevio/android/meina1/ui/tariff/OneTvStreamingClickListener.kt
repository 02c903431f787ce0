/*
 * Opens the streaming page in a web view when clicked. It appends the current subscriber's
 * technicalSubscriptionId and a fixed subscriptionType to the given URL, keeping any query the URL
 * already has. It then asks the host fragment's content manager to show the page under a localized
 * title.
 */
package at.galvevio.android.meina1.ui.tariff

import android.net.Uri
import android.view.View
import app.tariff.BundleUtils
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.ui.core.A1WebviewFragment
import billableuser.BillableUserSubscriber

internal class OneTvStreamingClickListener(
    private val url: String,
    private val host: OneTvTariffFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {

        // If the current subscriber is not a BillableUserSubscriber, the subscription value passed
        // here is null.
        val streamingUrl = Uri.parse(url).buildUpon().apply {
            appendQueryParameter(
                "subscription",
                (host.subscriberContext.getCurrentSubscriber() as? BillableUserSubscriber)?.technicalSubscriptionId
            )
            appendQueryParameter("subscriptionType", "ONETV_STREAMING")
        }.build().toString()


        host.contentManager.show(A1WebviewFragment().apply {
            arguments = BundleUtils.createBundle(
                "WEBVIEW_URL_ARG" to streamingUrl,
                "WEBVIEW_TITLE_ARG" to this@OneTvStreamingClickListener.host.getString(R.string.bfree_streaming_title)
            )
        })
    }


}
