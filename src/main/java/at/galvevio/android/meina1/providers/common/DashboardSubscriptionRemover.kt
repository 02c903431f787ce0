/*
 * Works as a callback that dismisses one subscription notification. It drops the item from the
 * shared notification list. Then, if the dashboard card controller is a MainFragment with a card
 * for the given subscription, it stores the current time under a preferences key and redraws that
 * card.
 */
package at.galvevio.android.meina1.providers.common

import at.galvevio.android.meina1.ui.main.MainFragment
import at.galvevio.android.meina1.ui.main.dashboard.ListDashboardSubscription
import app.dashboard.DashboardSubscriptionModel
import app.dashboard.DashboardSubscriptionSectionNotification
import org.joda.time.DateTime

class DashboardSubscriptionRemover(
    val items: MutableList<DashboardSubscriptionSectionNotification>,
    val item: DashboardSubscriptionSectionNotification,
    val mainPresenter: DashboardProvider,
    val subscription: DashboardSubscriptionModel
) : () -> Unit {
    override fun invoke() {
        // Removal comes before any lookup, so the list loses the item even when no matching card
        // is found.
        items.remove(item)
        (mainPresenter.dashboardCardController as MainFragment?)?.apply {
            // Null when the fragment has no item list or no card for the subscription. Then nothing is stored or redrawn.
            val position = this.items?.let { list ->
                list.indexOf(list.firstOrNull { it is ListDashboardSubscription && it.subscriptionModel == subscription }).takeIf { it >= 0 }
            }
            if (position != null) {
                // The timestamp is written only when a matching card exists, and apply() saves it
                // asynchronously.
                sharedPreferences.edit().putString("securityHubNotificationTimeout", DateTime.now().toString()).apply()
                adapter?.notifyItemChanged(position)
            }
        }
    }
}
