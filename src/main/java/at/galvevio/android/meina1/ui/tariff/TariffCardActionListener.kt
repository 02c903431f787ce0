/*
 * Handles the positive click on the prepaid tariff page's promotion card. It first reports a
 * select_promotion event naming the card and its slot, then runs the chosen action through the
 * fragment inside a coroutine.
 */
package at.galvevio.android.meina1.ui.tariff

import analytics2.AnalyticsStringParameter
import androidx.lifecycle.lifecycleScope
import app.helpers.LifecycleOwnerFinder
import at.galvevio.android.meina1.mwc.service.cards.CardActionsDetailPart
import at.galvevio.android.meina1.mwc.service.cards.CardPart
import at.galvevio.android.meina1.providers.common.LabelHelper
import at.galvevio.android.meina1.providers.common.model.CardsForScreenPosition
import at.galvevio.android.meina1.ui.widget.CardActionListener
import kotlinx.coroutines.launch

class TariffCardActionListener(
    private val fragment: MyTariffPrepaidFragment,
    private val card: CardPart,
    private val position: CardsForScreenPosition,
    private val action: CardActionsDetailPart
): CardActionListener {

    override fun run() {
        LabelHelper.checkLabelParams(
            arrayOf(
                AnalyticsStringParameter("promotion_id", card.id),
                AnalyticsStringParameter("promotion_name", card.id),
                AnalyticsStringParameter("creative_slot", position.name)
            ),
            fragment.analytics,
            "select_promotion",
            "eventName"
        )
        // The scope comes from the lifecycle owner found for the fragment's view. If no owner is
        // found, the action is skipped even though the event was already sent, and the !! throws
        // if the view is already destroyed.
        LifecycleOwnerFinder.findLifeCycleOwner(fragment.binding!!.root)?.lifecycleScope?.launch {
            fragment.runCardAction(action)
        }
    }
}
