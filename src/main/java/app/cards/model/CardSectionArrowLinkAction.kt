/*
 * Card section that carries an arrow-link action with its tracking info and ids.
 */
package app.cards.model

import at.galvevio.android.meina1.providers.common.model.cards.CardSectionType

data class CardSectionArrowLinkAction(val action: CardAction, val trackingInfo: CardTrackingInfo, val trackingIds: CardTrackingIds) : CardSection {
    override val sectionType = CardSectionType.ARROWLINK_ACTION
}
