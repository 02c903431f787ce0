package at.galvevio.android.meina1.ui.product

import android.view.View
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.ui.widget.list.ListItemView
import app.tariff.BundleUtils
import mobile.ContractSubscriber
import kotlin.jvm.internal.Ref

/** Open web view with the URL held in [urlRef] */
class WebviewUrlClickListener(private val fragment: ProductPostpaidFragment, url: String) : View.OnClickListener {
    private val urlRef = Ref.ObjectRef<String>().apply { element = url }

    /** Insert the MSISDN into the URL and start the web view */
    override fun onClick(v: View) {
        // Becomes the text "null" if the subscriber is not a ContractSubscriber or has no MSISDN.
        val msisdn = (fragment.subscriberContext.getCurrentSubscriber() as? ContractSubscriber)?.msisdn.toString()
        // The result is written back into urlRef. After the first click no placeholder remains, so
        // later clicks keep the first MSISDN.
        urlRef.element = urlRef.element.replace("{msisdn}", msisdn)
        fragment.openWebview(
            BundleUtils.toBundle(
                "WEBVIEW_URL_ARG" to urlRef.element,
                "WEBVIEW_TITLE_ARG" to fragment.getString(R.string.buy_protection_options_learn_more)
            )
        )

        // Receives null when the clicked view is not a ListItemView.
        fragment.onItemClicked(v as? ListItemView)
    }
}
