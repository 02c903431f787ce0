/*
 * Mutable content block for one card detail, built on ServiceData. Its strings default to empty,
 * freeunits defaults to an empty list, and number, price, media and the tracking and status fields
 * default to null.
 */
package at.galvevio.android.meina1.mwc.service.cards

import at.galvevio.android.meina1.mwc.core.ServiceData

class CardContentDetailPart : ServiceData() {
    var headline: String = ""
    var headlineIconUrl: String = ""
    var text: String = ""
    var duration: String = ""
    var freeunits: List<CardContentFreeUnitsDetailPart> = ArrayList()
    var number: CardContentNumberDetailPart? = null
    /**
     * Price uses the same type as number.
     */
    var price: CardContentNumberDetailPart? = null
    var media: CardContentMediaDetailPart? = null
    /**
     * Defaults to true, so a payload must set it false explicitly to change it.
     */
    var truncateText: Boolean = true
    var trackingHeadline: String? = null
    var headlineStatus: String? = null
}
