package at.galvevio.android.meina1.ui.options

import android.view.View

// Opens the option info screen.
class AnalyticsClickListener(private val screen: MainOptionsFragment) : View.OnClickListener {

    /**
     * Runs only while the fragment's view exists, because binding is dereferenced with !!.
     */
    override fun onClick(v: View) {
        screen.binding!!.productRecommendedOptions.title
        screen.analytics
        screen.subscriberContext.getCurrentSubscriber()
        // The recommended options screen (RecommendedOptionsFragment) needs the cards views, which are not
        // built yet; until then the row opens the available options, of which the recommended ones are part.
        screen.contentManager.addFragment(AvailableOptionsFragment())
    }
}
