/*
 * Text section whose numberOfLines defaults to four; truncateText must always be given.
 */
package app.cards.model

import at.galvevio.android.meina1.providers.common.model.cards.CardSectionType

data class CardSectionBlurb(val text: String, val numberOfLines: Int = 4, val truncateText: Boolean) : CardSection {
    override val sectionType = CardSectionType.BLURB
}
