/*
 * Models a list row built from an optional title section, an optional message and an optional
 * number section, with a divider flag that defaults to shown. Equality and hash cover all four
 * values and compare nested sections by their own equals.
 */
package app.cards.model

import at.galvevio.android.meina1.providers.common.model.cards.CardSectionType

class CardSectionListItem(
    val titleSection: CardSectionTitle?,
    val message: String?,
    val numberSection: CardSectionNumberText?
) : CardSection {
    var showsDivider = true
    override val sectionType = CardSectionType.LIST_ITEM

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CardSectionListItem) {
            return false
        }
        if (titleSection != other.titleSection) {
            return false
        }
        if (message != other.message) {
            return false
        }
        if (numberSection != other.numberSection) {
            return false
        }
        if (showsDivider != other.showsDivider) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = titleSection?.hashCode() ?: 0
        result = 31 * result + (message?.hashCode() ?: 0)
        // Hashes numberText directly, which matches CardSectionNumberText.hashCode, so the result
        // equals hashing numberSection itself. A null section gives 0 through Kotlin's nullable
        // hashCode.
        result = 31 * result + (numberSection?.numberText.hashCode() ?: 0)
        result = 31 * result + showsDivider.hashCode()
        return result
    }

    override fun toString(): String {
        return "CardSectionListItem(titleSection=$titleSection, message=$message, " +
                "numberSection=$numberSection, showsDivider=$showsDivider)"
    }
}
