/*
 * Handles a click on an arrow-link section. It passes the section's card action to the holder's
 * CardActionController and then reports the click through the holder's AnalyticsHelper. Both calls
 * run in a coroutine on the lifecycleScope of the owner found for the root view, so the work is
 * cancelled once that lifecycle is destroyed.
 */
package at.galvevio.android.meina1.ui.cards.viewholders.sections

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.helpers.LifecycleOwnerFinder
import kotlinx.coroutines.launch
import app.cards.model.CardSectionArrowLinkAction

class ArrowLinkClickListener(
    private val holder: CardSectionActionArrowLinkViewHolder,
    private val action: CardSectionArrowLinkAction
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // If no lifecycle owner is found for the root view, the click is ignored.
        val lifecycleOwner = LifecycleOwnerFinder.find(holder.binding.root) ?: return
        lifecycleOwner.lifecycleScope.launch {
            with(action) {
                val cardAction = this.action
                val target = cardAction.target
                val url = cardAction.url
                val title = cardAction.title
                val trackingInfo = trackingInfo
                holder.controller.handleActionTarget(
                    holder.binding.root.context,
                    target,
                    url,
                    title,
                    false
                )
                holder.resources.sendAnalytics(
                    trackingIds,
                    trackingInfo.category
                )
            }
        }
    }
}
