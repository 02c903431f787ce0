/*
 * Runs a clue card's primary action through the shared controller, then calls the positive
 * listener, records the interaction by card id, logs the card state and sends a click event,
 * reading the view's internal fields.
 */
package at.galvevio.android.meina1.ui.widget

import at.galvevio.android.meina1.mwc.service.cards.CardActionsDetailPart
import at.galvevio.android.meina1.mwc.service.cards.CardPart

internal suspend fun handleCardActionClick(
    view: ServiceClueView,
    action: CardActionsDetailPart,
    cardModel: CardPart,
) {
    view.cardActionController.handleActionTarget(
        view.context,
        action.target,
        action.url,
        "",
        false,
    )
    view.onPositiveListener?.run()
    view.cardsForScreenProvider.trackInteraction(cardModel.id)
    view.logCardState()
    view.sendEvent("notification_click")
}
