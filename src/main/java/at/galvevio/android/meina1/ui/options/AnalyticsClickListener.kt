/*
 * Click handler for a MainOptionsFragment that adds a new RecommendedOptionsFragment through the
 * screen's content manager; it throws if the screen's binding is null.
 */
package at.galvevio.android.meina1.ui.options

import android.view.View

// Opens the recommended options screen.
class AnalyticsClickListener(private val screen: MainOptionsFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        screen.binding!!.productRecommendedOptions.title
        screen.analytics
        screen.subscriberContext.currentSubscriber()
        screen.contentManager.addFragment(RecommendedOptionsFragment())
    }
}
