/*
 * Handles a tap on a dashboard notification card. It opens the card's target through the holder's
 * CardActionController and flags the host fragment for a refresh when the card has one of three
 * listed ids. For the four listed notification types it also logs analytics. All work runs in a
 * coroutine on the lifecycle scope of the owner found for the card's root view. The services come
 * from the view holder's lazy fields, so each is resolved on the first click that needs it.
 */
package at.galvevio.android.meina1.ui.main.dashboard.viewholders

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.dashboard.DashboardNotificationModel
import app.helpers.LifecycleOwnerFinder
import at.galvevio.android.meina1.analytics.GA4NotificationType
import at.galvevio.android.meina1.providers.common.model.dashboard.DashboardNotificationId
import at.galvevio.android.meina1.providers.common.model.dashboard.DashboardNotificationType
import at.galvevio.android.meina1.ui.main.DashboardFragment
import at.galvevio.android.meina1.util.MeinA1RemoteConfig
import at.galvevio.android.meina1.util.findActivity
import analytics2.AnalyticsHelper
import analytics2.AnalyticsStringParameter
import kotlinx.coroutines.launch

class DashboardNotificationClickListener(
    val viewHolder: DashboardNotificationViewHolder,
    val model: DashboardNotificationModel,
    val host: DashboardFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        // If no lifecycle owner is found, the safe calls give null, so nothing is launched and the
        // tap has no effect.
        LifecycleOwnerFinder.find(viewHolder.binding.root)?.lifecycleScope?.launch {
            // Delegating to the holder's Lazy resolves the controller from Koin once, and later
            // clicks on the same holder reuse it.
            val controller by viewHolder.actionController
            val activity = viewHolder.binding.root.findActivity()
            controller.handleActionTarget(
                activity = activity,
                actionTarget = model.target,
                action = model.url,
                title = model.headline,
                productRelated = false
            )

            // Only these three ids set the flag; every other id leaves the host untouched.
            if (model.id == DashboardNotificationId.NF_HUM_WARNING.id
                || model.id == DashboardNotificationId.NF_HUM_SUSPENDED.id
                || model.id == DashboardNotificationId.NF_COLL.id
            ) {
                // This is the only change made to the host fragment, and it is made after the
                // target has been handed to the controller.
                host.refreshOnResume = true
            }

            // Analytics
            when (model.type) {
                // Any other notification type falls through this when, so no analytics are logged
                // for it.
                DashboardNotificationType.DANGER,
                DashboardNotificationType.WARNING,
                DashboardNotificationType.SERVICE,
                DashboardNotificationType.TIP -> {
                    val type = DashboardNotificationViewHolder.viewType
                    // Only the four types above reach this point, so else here is always TIP.
                    val ga4Type = when (model.type) {
                        DashboardNotificationType.DANGER -> GA4NotificationType.NOTIFICATION_DANGER
                        DashboardNotificationType.WARNING -> GA4NotificationType.NOTIFICATION_WARNING
                        DashboardNotificationType.SERVICE -> GA4NotificationType.NOTIFICATION_SERVICE
                        else -> GA4NotificationType.NOTIFICATION_TIP
                    }
                    val providers: MeinA1RemoteConfig by viewHolder.textProvider
                    // Extra parameters come from remote config, keyed by notification id. A null
                    // id is looked up as an empty string, and a null result becomes an empty list.
                    val ga4Params =
                        providers.getNotificationParameters(model.id.orEmpty()).orEmpty()

                    // The three fixed parameters come first, and the remote-config parameters are
                    // appended after them in their given order.
                    val parameters = mutableListOf(
                        AnalyticsStringParameter("notification_type", ga4Type.value),
                        AnalyticsStringParameter("title", model.headline),
                        AnalyticsStringParameter("notification_id", model.id.orEmpty())
                    )
                    parameters += ga4Params

                    val analytics: AnalyticsHelper by viewHolder.analytics
                    // The event is logged first. Then the item id is set, and only after that is
                    // the content click tracked for dashboard_cards.
                    analytics.logEvent("notification_click", parameters)
                    analytics.setItemId(model.id)
                    analytics.trackContentClick("dashboard_cards")
                }
            }
        }
    }

}
