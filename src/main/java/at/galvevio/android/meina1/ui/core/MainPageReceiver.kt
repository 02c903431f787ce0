package at.galvevio.android.meina1.ui.core

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.Lifecycle
import subscriber.NoSubscriber

class MainPageReceiver(val activity: MainPageActivity) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Broadcasts that arrive before the activity reaches CREATED are ignored, since the
        // binding is used below.
        if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            // noSubscriberHiddenView is hidden when the default subscriber is unknown or a
            // NoSubscriber.
            if (activity.getSubscriptionManager().findDefaultSubscriber().isUnknown() ||
                activity.getSubscriptionManager().findDefaultSubscriber() is NoSubscriber
            ) {
                activity.binding.content.menu.noSubscriberHiddenView.visibility = View.GONE
            }

            val subscriptionManager = activity.getSubscriptionManager()
            val defaultSubscriber = activity.getSubscriptionManager().findDefaultSubscriber()

            // A large business subscriber hides largeBusinessHiddenView.
            if (subscriptionManager.isLargeBusiness(defaultSubscriber)) {
                activity.binding.content.menu.largeBusinessHiddenView.visibility = View.GONE
            }
        }
    }
}
