/*
 * Handles a click by logging a navigation with a fixed string-resource title and the subscriber's
 * username, sending click_nav, then opening ActiveOptionsFragment.
 */
package at.galvevio.android.meina1.ui.options

import android.view.View
import at.galvevio.android.meina1.R

class OptionsNavigationClickListener(private val fragment: MainOptionsFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        val title = fragment.getString(R.string.ongoingBeanUserNavigatedEvent)
        fragment.analytics.trackNavigation(title, fragment.subscriberContext.getUsername())
        fragment.analytics.trackEvent("click_nav")
        fragment.contentManager.openFragment(ActiveOptionsFragment())

    }
}
