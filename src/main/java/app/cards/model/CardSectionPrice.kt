/*
 * Models a price section with a headline, body text, a styled price and a duration, all of them
 * required. equals checks the four fields in declaration order and stops at the first mismatch.
 * hashCode folds them in the same order, so equal sections hash alike.
 */
package app.cards.model

import android.text.Spanned

import at.galvevio.android.meina1.providers.common.model.cards.CardSectionType

class CardSectionPrice(
    val headline: String,
    val text: String,
    val price: Spanned,
    val duration: String
) : CardSection {
    override val sectionType = CardSectionType.PRICE

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CardSectionPrice) {
            return false
        }
        if (headline != other.headline) {
            return false
        }
        if (text != other.text) {
            return false
        }
        if (price != other.price) {
            return false
        }
        if (duration != other.duration) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = headline.hashCode()
        result = 31 * result + text.hashCode()
        // The Spanned price is hashed and compared with its own methods, unlike the three plain
        // String fields.
        result = 31 * result + price.hashCode()
        result = 31 * result + duration.hashCode()
        return result
    }

    override fun toString(): String {
        return "CardSectionPrice(headline=$headline, text=$text, price=$price, duration=$duration)"
    }
}
