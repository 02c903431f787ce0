package at.galvevio.android.meina1.ui.main

import android.view.View
import analytics2.AnalyticsHelper
import at.galvevio.android.meina1.ui.core.BaseFragment
import at.galvevio.android.meina1.ui.messagecenter.MessageCenterInboxFragment

internal class MessageCenterClickListener(
    private val fragment: BaseFragment) : View.OnClickListener {

    /**
     * Used by the dashboard's inbox button and the More page's inbox entry; shows a fresh inbox
     * fragment on each click.
     */
    override fun onClick(view: View) {
        fragment.apply {
            contentManager.showFragment(MessageCenterInboxFragment())
            AnalyticsHelper.trackEvent(analytics,
                "click_nav")
        }
    }
}
