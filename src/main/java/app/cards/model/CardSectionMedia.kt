/*
 * Describes a media section by its URL and resource type. Two media sections are equal exactly
 * when both URL and type match, and the hash combines the two in that order.
 */
package app.cards.model

import at.galvevio.android.meina1.providers.common.model.cards.CardMediaResourceType
import at.galvevio.android.meina1.providers.common.model.cards.CardSectionType

class CardSectionMedia(
    val url: String,
    val type: CardMediaResourceType
) : CardSection {
    override val sectionType = CardSectionType.MEDIA

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CardSectionMedia) {
            return false
        }
        if (url != other.url) {
            return false
        }
        if (type != other.type) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Field order matters: the url hash is multiplied by 31 before the type hash is added, and
        // Int overflow wraps.
        var result = url.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        return "CardSectionMedia(url=$url, type=$type)"
    }
}
