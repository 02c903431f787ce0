package model

import app.cards.model.CardSection
import at.galvevio.android.meina1.providers.common.model.cards.CardSectionType

/**
 * Empty space between two sections of a card; it carries no content.
 */
class CardSectionWhitespace : CardSection {
    override val sectionType = CardSectionType.WHITESPACE
}
