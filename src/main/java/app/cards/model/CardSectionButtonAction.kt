/*
 * Card section that carries a button action together with its tracking info and ids.
 */
package app.cards.model

import at.galvevio.android.meina1.providers.common.model.cards.CardSectionType

data class CardSectionButtonAction(val action: CardAction, val trackingInfo: CardTrackingInfo, val trackingIds: CardTrackingIds) : CardSection {
    override val sectionType = CardSectionType.BUTTON_ACTION
}
