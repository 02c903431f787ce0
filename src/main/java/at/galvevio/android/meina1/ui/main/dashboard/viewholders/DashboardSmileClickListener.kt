/*
 * Handles a tap on the compact offer banner. It opens the first item's button URL in a web view
 * through the holder's controller. It then reports the click through the holder's optional
 * MyBenefitsFragment listener, using the offer title and the analytics_banner string. The work
 * runs on the lifecycle scope of the owner found for the card's root view and is skipped when
 * there is no owner.
 */
package at.galvevio.android.meina1.ui.main.dashboard.viewholders

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.dashboard.DashboardOfferModel
import app.helpers.LifecycleOwnerFinder
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.mwc.service.cards.ActionTarget
import at.galvevio.android.meina1.util.findActivity
import kotlinx.coroutines.launch

class DashboardSmileClickListener(
    val viewHolder: DashboardSmileViewHolder,
    val model: DashboardOfferModel
) : View.OnClickListener {
    override fun onClick(view: View) {
        LifecycleOwnerFinder.find(viewHolder.binding.root)?.lifecycleScope?.launch {
            val controller by viewHolder.controller
            val activity = viewHolder.binding.root.findActivity()
            // An empty items list opens nothing. Login is not checked before opening the web view.
            val firstItem = model.items.firstOrNull() ?: return@launch
            controller.handleActionTarget(
                activity = activity,
                actionTarget = ActionTarget.WEBVIEW,
                action = firstItem.buttonUrl,
                title = model.title,
                productRelated = false
            )

            // With a null listener the link still opens, but no click is tracked.
            viewHolder.listener?.trackClick(
                clickText = model.title,
                clickLocation = viewHolder.binding.root.context.getString(R.string.analytics_banner)
            )
        }
    }

}
