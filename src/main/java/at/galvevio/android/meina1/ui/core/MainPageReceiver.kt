/*
 * Reacts to a broadcast by hiding main tab bar entries that do not apply to the default
 * subscriber. It only ever hides tabs and never shows them again.
 */
package at.galvevio.android.meina1.ui.core

import at.galvevio.android.meina1.mwc.core.subscriber.common.SubscriberType
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.Lifecycle
import subscriber.NoSubscriber
import app.subscription.SubscriberContext

class MainPageReceiver(val activity: MainPageActivity) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Broadcasts arriving after the activity is destroyed are ignored, because DESTROYED is
        // below CREATED.
        if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            // The invoices tab is hidden when the default subscriber is unknown or a
            // NoSubscriber.
            if (activity.subscriberManager.findDefaultSubscriber().subscriberType() == SubscriberType.EMPTY ||
                activity.subscriberManager.findDefaultSubscriber() is NoSubscriber
            ) {
                // Once hidden, the tab stays gone for later broadcasts too.
                activity.binding.mainTabbar.binding.tabbarInvoicesLayout.visibility = View.GONE
            }

            val subscriptionManager = activity.subscriberManager
            val defaultSubscriber = activity.subscriberManager.findDefaultSubscriber()

            // A large business subscriber hides the discover tab.
            if (SubscriberContext.isLargeBusiness(defaultSubscriber)) {
                activity.binding.mainTabbar.binding.tabbarDiscoverLayout.visibility = View.GONE
            }
        }
    }
}
