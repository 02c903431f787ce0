/*
 * Opens tapped Markdown links inside the app: each tap records a "click_nav" event and shows the
 * link in a new A1WebviewFragment through the More page's content manager.
 */
package at.galvevio.android.meina1.ui.main

import io.noties.markwon.LinkResolver
import io.noties.markwon.MarkwonConfiguration
import androidx.core.os.bundleOf
import android.view.View
import analytics2.AnalyticsHelper
import at.galvevio.android.meina1.ui.core.A1WebviewFragment

internal class LinkClickHandler(private val fragment: MoreFragment,
                                private val configurer: LinkBuilderConfigurer,
                                builder: MarkwonConfiguration.Builder)
    : LinkResolver {
    override fun resolve(view: View, link: String) {
        fragment.apply {
            AnalyticsHelper.trackEvent(analytics,
                "click_nav")
            // This local shadows the fragment property; contentManager below still resolves on the
            // MoreFragment receiver of apply.
            val fragment = A1WebviewFragment()
            fragment.arguments = bundleOf("WEBVIEW_URL_ARG" to link)
            contentManager.showFragment(fragment)
        }
    }
}
