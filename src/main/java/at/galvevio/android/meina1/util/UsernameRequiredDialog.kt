package at.galvevio.android.meina1.util

import analytics2.AnalyticsHelper
import android.app.AlertDialog
import android.content.Context
import app.subscription.SubscriberContext
import at.galvevio.android.meina1.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Tells a user who has no username yet that one is needed to manage the product online. Users
 * with a username are not asked.
 */
class UsernameRequiredDialog : KoinComponent {
    val labelStore: Lazy<AnalyticsHelper> = inject()
    private val subscriptions: SubscriberContext by inject()

    fun showUsernameDialog(context: Context?) {
        if (context == null || subscriptions.getUsername() != null) return
        labelStore.value.trackEvent("username_required")
        AlertDialog.Builder(context)
            .setTitle(R.string.username_required_title)
            .setMessage(R.string.username_required_text)
            .setPositiveButton(R.string.close, null)
            .show()
    }
}
