/*
 * Category section with required text and an optional image.
 */
package app.cards.model

import at.galvevio.android.meina1.providers.common.model.cards.CardSectionType

data class CardSectionCategory(val text: String, val image: CardImageResource?) : CardSection {
    override val sectionType = CardSectionType.CATEGORY
}
