/*
 * Handles a click on a link section's message text the same way the button listener does. The
 * CardAction goes to the holder's controller, and then a fixed analytics event is sent. Here the
 * tracking info is required, and the lifecycle owner is looked up from the message view.
 */
package at.galvevio.android.meina1.ui.cards.viewholders.sections

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.helpers.LifecycleOwnerFinder
import kotlinx.coroutines.launch
import app.cards.model.CardAction
import app.cards.model.CardTrackingInfo

class CardSectionLinkMessageClickListener(
    private val holder: CardSectionActionLinkViewHolder,
    private val linkAction: CardAction,
    private val linkTrackingInfo: CardTrackingInfo
) : View.OnClickListener {
    override fun onClick(v: View) {
        val lifecycleOwner = LifecycleOwnerFinder.find(holder.binding.cardLinkMessage) ?: return
        lifecycleOwner.lifecycleScope.launch {
            val target = linkAction.target
            holder.controller.handleActionTarget(
                holder.binding.root.context, target, linkAction.url, linkAction.title, false
            )
            holder.resources.sendAnalytics(
                "AVAILABLE_OPTIONS__CLICK__RECOMMENDED_OPTION", linkTrackingInfo.category
            )
        }
    }
}
