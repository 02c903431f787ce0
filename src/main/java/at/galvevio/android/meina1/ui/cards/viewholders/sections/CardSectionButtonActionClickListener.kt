/*
 * Handles a click on a link section's button. The given CardAction goes to the holder's
 * controller, and then a fixed analytics event is sent. The work runs in the lifecycleScope of the
 * owner found for the button view, and with no owner the click is dropped.
 */
package at.galvevio.android.meina1.ui.cards.viewholders.sections

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.helpers.LifecycleOwnerFinder
import kotlinx.coroutines.launch
import app.cards.model.CardAction
import app.cards.model.CardTrackingInfo

class CardSectionButtonActionClickListener(
    private val holder: CardSectionActionLinkViewHolder,
    private val buttonAction: CardAction,
    private val buttonTrackingInfo: CardTrackingInfo?
) : View.OnClickListener {
    override fun onClick(v: View) {
        val lifecycleOwner = LifecycleOwnerFinder.findLifecycleOwner(holder.binding.button) ?: return
        lifecycleOwner.lifecycleScope.launch {
            holder.controller.handleActionTarget(
                holder.binding.root.context,
                buttonAction.target,
                buttonAction.url,
                buttonAction.title,
                false
            )
            holder.resources.sendAnalytics(
                "AVAILABLE_OPTIONS__CLICK__RECOMMENDED_OPTION",
                buttonTrackingInfo?.category
            )
        }
    }
}
