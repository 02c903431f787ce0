/*
 * Handles the positive action on a commitment card. It first tracks a "select_promotion" event. It
 * then shows a confirmation dialog in a coroutine tied to the lifecycle owner of the fragment's
 * root view. Only after the user confirms does it open the commitment-lock form with the card
 * action's contract, additionals and title. If no lifecycle owner is found for the view, only the
 * event is tracked.
 */
package at.galvevio.android.meina1.ui.tariff

import androidx.lifecycle.lifecycleScope
import analytics2.AnalyticsHelper
import analytics2.AnalyticsStringParameter
import app.helpers.LifecycleOwnerFinder
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.mwc.service.cards.CardActionsDetailPart
import at.galvevio.android.meina1.mwc.service.cards.CardPart
import at.galvevio.android.meina1.providers.common.model.CardsForScreenPosition
import at.galvevio.android.meina1.ui.widget.CardActionListener
import kotlinx.coroutines.launch

class CommitmentPositiveClickListener(
    private val fragment: MyTariffPostpaidFragment,
    private val card: CardPart,
    private val position: CardsForScreenPosition?,
    private val actions: CardActionsDetailPart
) : CardActionListener {
    override fun run() {
        // The card id is used for both promotion_id and promotion_name. A null position is sent as
        // the text "null" through toString.
        fragment.analytics.trackEvent(
            eventName = "select_promotion",
            AnalyticsStringParameter("promotion_id", card.id),
            AnalyticsStringParameter("promotion_name", card.id),
            AnalyticsStringParameter("creative_slot", position.toString())
        )
        // Requires the fragment's binding to be set; the dialog is a suspending call, so it needs
        // this coroutine.
        LifecycleOwnerFinder.findLifecycleOwner(fragment.binding!!.root)?.lifecycleScope?.launch {
            fragment.showConfirmDialog(
                R.string.tariff_postpaid_confirm_unlocking,
                R.string.tariff_postpaid_confirm_unlocking_text,
                R.string.tariff_postpaid_confirm_unlocking_cta
            ) {
                // Runs only from the dialog's confirm callback and passes the fragment's GA4
                // parameters so the form events share the screen context.
                fragment.showForm(
                    fragment.requireContext(),
                    actions.contract,
                    actions.additionals,
                    ANALYTICS_KEY_FORM_COMMITMENT_FORM_TYPE,
                    ANALYTICS_KEY_ITEM_COMMITMENT_ITEM_LIST,
                    fragment.getGA4DefaultParameters(),
                    type = AnalyticsHelper.AnalyticsFormType.COMMITMENT_LOCK,
                    name = actions.title
                )
            }
        }
    }
}
