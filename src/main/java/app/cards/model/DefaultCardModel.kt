/*
 * Assembles a card from an id, tracking data, an ordered section list, an optional action and a
 * card type, with value equality over those six properties. It also derives contentHash once, at
 * construction, from the section types alone. Cards with the same section types in the same order
 * therefore share a contentHash, whatever their content.
 */
package app.cards.model

import at.galvevio.android.meina1.providers.common.model.cards.CardType

class DefaultCardModel(
    val id: String,
    val trackingIds: CardTrackingIds,
    val trackingInfo: CardTrackingInfo,
    val sections: ArrayList<CardSection>,
    val action: CardAction?,
    val cardType: CardType
) : CardItem {
    /**
     * Not part of equals or hashCode, and not recomputed if the sections list changes after
     * construction.
     */
    val contentHash: Int

    init {
        // Hash of the concatenated section types, identifying the card's layout
        var hashContent = ""
        sections.forEach {
            // Appends each type's string form with no separator, so the order of the sections
            // changes the result.
            hashContent += it.sectionType
        }
        contentHash = hashContent.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is DefaultCardModel) {
            return false
        }
        if (id != other.id) {
            return false
        }
        if (trackingIds != other.trackingIds) {
            return false
        }
        if (trackingInfo != other.trackingInfo) {
            return false
        }
        if (sections != other.sections) {
            return false
        }
        if (action != other.action) {
            return false
        }
        if (cardType != other.cardType) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + trackingIds.hashCode()
        result = 31 * result + trackingInfo.hashCode()
        result = 31 * result + sections.hashCode()
        result = 31 * result + (action?.hashCode() ?: 0)
        result = 31 * result + cardType.hashCode()
        return result
    }

    override fun toString(): String {
        return "DefaultCardModel(id=$id, trackingIds=$trackingIds, trackingInfo=$trackingInfo, sections=$sections, action=$action, cardType=$cardType)"
    }
}
