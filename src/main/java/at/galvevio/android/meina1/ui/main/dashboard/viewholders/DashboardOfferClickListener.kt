/*
 * Handles a tap on a dashboard offer card. It opens the first item's button URL in a web view
 * through the holder's CardActionController, then tracks a content click using the offer's teaser
 * id. The work runs in a coroutine on the lifecycle scope of the owner found for the card's root
 * view. If no owner is found, nothing happens.
 */
package at.galvevio.android.meina1.ui.main.dashboard.viewholders

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.dashboard.DashboardOfferModel
import app.helpers.LifecycleOwnerFinder
import at.galvevio.android.meina1.mwc.service.cards.ActionTarget
import at.galvevio.android.meina1.util.findActivity
import analytics2.AnalyticsHelper
import kotlinx.coroutines.launch

class DashboardOfferClickListener(
    val viewHolder: DashboardOfferViewHolder,
    val model: DashboardOfferModel
) : View.OnClickListener {
    override fun onClick(view: View) {
        LifecycleOwnerFinder.find(viewHolder.binding.root)?.lifecycleScope?.launch {
            val controller by viewHolder.actionController
            val activity = viewHolder.binding.root.findActivity()
            // Opens the first item's button URL. An empty items list opens nothing, so the
            // analytics below are skipped.
            val firstItem = model.items.firstOrNull() ?: return@launch
            controller.handleActionTarget(
                activity = activity,
                actionTarget = ActionTarget.WEBVIEW,
                action = firstItem.buttonUrl,
                title = model.title,
                productRelated = false
            )

            val analytics: AnalyticsHelper by viewHolder.analytics
            // The item id is set before the content click is tracked, matching the order used for
            // notification cards.
            analytics.setItemId(model.teaserId)
            analytics.trackContentClick("dashboard_cards")
        }
    }

}
