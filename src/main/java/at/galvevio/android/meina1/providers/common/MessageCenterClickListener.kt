/*
 * Shows a new Message Center inbox fragment through the content manager, then tracks the inbox
 * view with a name taken from the host's contextProvider rather than a passed Context.
 */
package at.galvevio.android.meina1.providers.common

import android.view.View
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.ui.core.ContentManager
import at.galvevio.android.meina1.ui.messagecenter.MessageCenterInboxFragment

/**
 * MessageCenterClickListener - Opens Message Center inbox.
 */
internal class MessageCenterClickListener(
    private val host: DashboardProvider,
    private val navigator: ContentManager
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // A new fragment instance is created on every click.
        val fragment: MessageCenterInboxFragment = MessageCenterInboxFragment()
        navigator.showFragment(fragment)
        host.analytics.trackView(host.contextProvider.getString(R.string.tracking_messagecenter_inbox))
    }
}
