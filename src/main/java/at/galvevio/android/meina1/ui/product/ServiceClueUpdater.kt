/*
 * Handles closing the service notification. It logs a notification_click event, then replaces the
 * activation item in the fragment's list with a service info item that shows the confirmation
 * email. It refreshes that row in the adapter and finally adds the service clue item in a
 * coroutine tied to the view lifecycle.
 */
package at.galvevio.android.meina1.ui.product

import androidx.lifecycle.lifecycleScope
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.analytics.GA4NotificationType
import at.galvevio.android.meina1.ui.widget.NotificationType
import at.galvevio.android.meina1.util.getFragmentDrawable
import kotlinx.coroutines.launch
import app.list.ListNotificationItem
import analytics2.AnalyticsStringParameter

/** Update serviceClue-list item and notify adapter */
class ServiceClueUpdater(val fragment: ProductOttNetflixFragment) : () -> Unit {
    override fun invoke() {
        fragment.analytics.logEvent(
            "notification_click",
            listOf(
                AnalyticsStringParam("title", fragment.getString(R.string.ga4_notification_service_clue_title_value)),
                AnalyticsStringParam("click_text", fragment.getString(R.string.ga4_notification_click_text_close_value)),
                AnalyticsStringParam("notification_type", GA4NotificationType.NOTIFICATION_SERVICE.value)
            )
        )
        // activationItem!! throws if the item is null. If the item is not in the list, indexOf
        // gives -1 and set throws IndexOutOfBoundsException, so this must only run while the
        // activation item is shown.
        fragment.listItems.apply {
            // replace the activation item by an info item
            var idx = indexOf(fragment.activationItem!!)
            set(
                idx,
                ListNotificationItem(
                    title = fragment.getString(R.string.activate_enquiry_notification_title),
                    text = fragment.getString(
                        R.string.confirmation_info,
                        fragment.ottProduct?.emailAddress ?: (fragment.ottProduct?.partyEmailAddress ?: "")
                    ),
                    icon = fragment.getFragmentDrawable(R.drawable.info),
                    notificationType = NotificationType.SERVICE
                )
            )

            // Only the replaced position is redrawn. Its text uses emailAddress, else
            // partyEmailAddress, else an empty string.
            fragment.adapter.notifyItemChanged(idx)

            // Show service clue
            fragment.viewLifecycleOwner.lifecycleScope.launch {
                // The clue is added after invoke returns, and it is dropped if the view is
                // destroyed first.
                fragment.addServiceClueItem()
            }
        }
    }
}
