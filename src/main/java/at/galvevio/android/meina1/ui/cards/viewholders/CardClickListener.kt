/*
 * When a card is clicked, it finds the container's lifecycle owner and launches a coroutine in
 * that owner's scope. The coroutine passes the card action's target, url and title to the view
 * holder's navigation controller and then records the interaction for the card's id.
 */
package at.galvevio.android.meina1.ui.cards.viewholders

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.cards.model.DefaultCardModel
import app.helpers.LifecycleOwnerFinder
import at.galvevio.android.meina1.util.findActivity
import kotlinx.coroutines.launch

class CardClickListener(
    private val container: ViewGroup,
    private val model: DefaultCardModel,
    private val viewHolder: CardViewHolder
) : View.OnClickListener {

    override fun onClick(view: View) {
        val owner = LifecycleOwnerFinder.findLifecycleOwner(container)
        // If no lifecycle owner is found, the click does nothing.
        owner?.lifecycleScope?.launch {
            // The card must carry an action, or the launched coroutine throws.
            val action = model.action!!
            val target = action.target
            viewHolder.navigationController.handleActionTarget(viewHolder.itemView.findActivity(), target, action.url, action.title, false)
            viewHolder.cardService.trackInteraction(model.id)

            viewHolder.actionHandler
        }
    }
}
