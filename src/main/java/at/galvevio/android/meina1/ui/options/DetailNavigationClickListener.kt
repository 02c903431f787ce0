/*
 * Handles a click by logging a navigation with the available-options section title and the
 * subscriber's username, sending click_nav, then opening AvailableOptionsFragment.
 */
package at.galvevio.android.meina1.ui.options

import android.view.View

class DetailNavigationClickListener(private val fragment: MainOptionsFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val title = fragment.binding!!.productAvailableOptions.title
        fragment.analytics.trackNavigation(title, fragment.subscriberContext.getUsername())
        fragment.analytics.trackEvent("click_nav")
       fragment.contentManager.openFragment(AvailableOptionsFragment())
    }
}
