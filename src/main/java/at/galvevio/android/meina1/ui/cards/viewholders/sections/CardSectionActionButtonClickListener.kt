/*
 * Handles a button section click in a coroutine on the lifecycleScope of the owner found for the
 * button view. It hands the action's target, url and title to the holder's controller, and only
 * after that call returns does it send the tracking ids and category to analytics.
 */
package at.galvevio.android.meina1.ui.cards.viewholders.sections

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.helpers.LifecycleOwnerFinder
import kotlinx.coroutines.launch
import app.cards.model.CardSectionButtonAction

class CardSectionActionButtonClickListener(
    private val holder: CardSectionActionButtonViewHolder, private val buttonAction: CardSectionButtonAction
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Without a lifecycle owner for the button there is no scope to launch in, so the click
        // does nothing.
        val lifecycleOwner = LifecycleOwnerFinder.findLifecycleOwner(holder.binding.button) ?: return
        lifecycleOwner.lifecycleScope.launch {
            with(buttonAction) {
                // Inside with(buttonAction), this.action is the button action's nested card
                // action, not the listener's field.
                val cardAction = this.action
                val target = cardAction.target
                val url = cardAction.url
                val title = cardAction.title
                val trackingInfo = trackingInfo
                holder.controller.handleActionTarget(
                    holder.binding.root.context, target, url, title, false
                )
                holder.resources.sendAnalytics(
                    trackingIds, trackingInfo.category
                )
            }
        }
    }
}
