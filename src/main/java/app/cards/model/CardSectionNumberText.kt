/*
 * Wraps a single styled Spanned text as a number section, and its equality, hash and string form
 * all delegate to that one text.
 */
package app.cards.model

import android.text.Spanned

import at.galvevio.android.meina1.providers.common.model.cards.CardSectionType

class CardSectionNumberText(
    val numberText: Spanned
) : CardSection {
    override val sectionType = CardSectionType.NUMBERTEXT

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CardSectionNumberText) {
            return false
        }
        // Equality rests entirely on the Spanned's own equals, and this class adds no text
        // comparison of its own.
        if (numberText != other.numberText) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return numberText.hashCode()
    }

    override fun toString(): String {
        return "CardSectionNumberText(numberText=$numberText)"
    }
}
