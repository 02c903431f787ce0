/*
 * Opens a privacy page in a web view titled with the label, after recording a "click_nav" event.
 */
package at.galvevio.android.meina1.ui.main

import androidx.core.os.bundleOf
import android.view.View
import analytics2.AnalyticsHelper
import at.galvevio.android.meina1.ui.core.A1WebviewFragment
import kotlin.jvm.internal.Ref

/**
 * urlRef is shared with the code that creates this listener, which can change its element after
 * the listener is built.
 */
internal class PrivacyWebViewClickListener(private val fragment: MoreFragment,
                                      private val label: String,
                                      private val urlRef: Ref.ObjectRef<String>) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.apply {
            AnalyticsHelper.trackEvent(analytics,
                "click_nav")

            val fragment = A1WebviewFragment()
            // element is read on each click, so the URL opened is the latest one set through
            // urlRef.
            fragment.arguments = bundleOf(
                "WEBVIEW_URL_ARG" to urlRef.element,
                "WEBVIEW_TITLE_ARG" to label,
                "WEBVIEW_SHOW_PRIVACY_OVERLAY_ARG" to true
            )
            contentManager.showFragment(fragment)
        }
    }
}
