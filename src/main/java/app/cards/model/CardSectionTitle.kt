/*
 * Describes a card title with a required headline, an optional status string and an optional icon
 * resource. Equality requires all three to match, and two null statuses or two null icons count as
 * equal.
 */
package app.cards.model

import at.galvevio.android.meina1.providers.common.model.cards.CardSectionType

class CardSectionTitle(
    val headline: String,
    val status: String?,
    val icon: CardImageResource?
) : CardSection {
    override val sectionType = CardSectionType.TITLE

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CardSectionTitle) {
            return false
        }
        if (headline != other.headline) {
            return false
        }
        if (status != other.status) {
            return false
        }
        if (icon != other.icon) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = headline.hashCode()
        // A null status or icon adds 0. For a headline with hash h and neither optional value set,
        // the result is 31*31*h.
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (icon?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CardSectionTitle(headline=$headline, status=$status, icon=$icon)"
    }
}
