/*
 * Handles a click in a ContactView by reporting a tracking event with the stored labels, then
 * opening a webview fragment on a fixed host plus the stored path through the ContentManager that
 * the view's context must be.
 */
package at.galvevio.android.meina1.ui.widget

import android.view.View
import at.galvevio.android.meina1.ui.core.A1WebviewFragment
import at.galvevio.android.meina1.ui.core.ContentManager
import app.tariff.BundleUtils

class LinkClickListener(
    private val host: ContactView,
    private val title: String,
    private val subtitle: String,
    private val category: String,
    private val topic: String,
    private val urlPath: String
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val host = host
        val parentLink = host.parentLink
        val action = parentLink?.action
        val topic = action?.topic
        val category = topic?.category
        category?.id
        topic?.id
        host.parentLink?.type
        // The click's own category and topic are tracked, not those read from the host's parent
        // link above.
        host.trackEvent(title, subtitle, this.category, this.topic)
        val fullUrl = "https://www.provider.example/$urlPath"
        // The cast throws ClassCastException if the view's context is not a ContentManager, so
        // this listener works only in views hosted by one.
        val contentManager = host.context as ContentManager
        val fragment = A1WebviewFragment()
        fragment.arguments = BundleUtils.bundleOf("WEBVIEW_URL_ARG" to fullUrl)
        contentManager.showFragment(fragment)
    }
}
