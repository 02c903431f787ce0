/*
 * Holds a card section that pairs a required link action with an optional button action, each with
 * its own tracking info, plus the tracking ids for the section. The button fields are mutable and
 * are set after construction. equals, hashCode and toString cover all five action and tracking
 * values, so two sections compare equal only when links, buttons and ids all match.
 */
package app.cards.model

import at.galvevio.android.meina1.providers.common.model.cards.CardSectionType

class CardSectionLinkAction(
    val linkAction: CardAction,
    val linkTrackingInfo: CardTrackingInfo,
    val trackingIds: CardTrackingIds
) : CardSection {
    override val sectionType = CardSectionType.LINK_ACTION
    /**
     * Null when the section has no button. Because this field takes part in equals and hashCode,
     * setting it after construction changes the section's equality and hash.
     */
    var buttonAction: CardAction? = null
    var buttonTrackingInfo: CardTrackingInfo? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CardSectionLinkAction) {
            return false
        }
        if (linkAction != other.linkAction) {
            return false
        }
        if (linkTrackingInfo != other.linkTrackingInfo) {
            return false
        }
        if (buttonAction != other.buttonAction) {
            return false
        }
        if (buttonTrackingInfo != other.buttonTrackingInfo) {
            return false
        }
        if (trackingIds != other.trackingIds) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = linkAction.hashCode()
        result = 31 * result + linkTrackingInfo.hashCode()
        result = 31 * result + (buttonAction?.hashCode() ?: 0)
        result = 31 * result + (buttonTrackingInfo?.hashCode() ?: 0)
        result = 31 * result + trackingIds.hashCode()
        return result
    }

    override fun toString(): String {
        return "CardSectionLinkAction(linkAction=$linkAction, linkTrackingInfo=$linkTrackingInfo, " +
                "buttonAction=$buttonAction, buttonTrackingInfo=$buttonTrackingInfo, " +
                "trackingIds=$trackingIds)"
    }
}
