package app.cards.model

import at.galvevio.android.meina1.providers.common.model.cards.CardSectionType

/** One section of a card; the type picks the section's view holder. */
interface CardSection {
    val sectionType: CardSectionType
}
