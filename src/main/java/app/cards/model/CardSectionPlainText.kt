/*
 * Represents a text section whose message may be null and which can be marked as emphasized.
 * equals and hashCode compare both fields.
 */
package app.cards.model

import at.galvevio.android.meina1.providers.common.model.cards.CardSectionType

class CardSectionPlainText(
    val message: String?,
    val isEmphasized: Boolean
) : CardSection {
    override val sectionType = CardSectionType.PLAINTEXT

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CardSectionPlainText) {
            return false
        }
        if (message != other.message) {
            return false
        }
        if (isEmphasized != other.isEmphasized) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // A null message contributes 0, so sections with a null message differ only by the
        // emphasis flag, giving 31*0 plus the Boolean's hash.
        var result = message?.hashCode() ?: 0
        result = 31 * result + isEmphasized.hashCode()
        return result
    }

    override fun toString(): String {
        return "CardSectionPlainText(message=$message, isEmphasized=$isEmphasized)"
    }
}
