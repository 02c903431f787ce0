package at.galvevio.android.meina1.mwc.service.cards

import at.galvevio.android.meina1.mwc.core.ServiceData

/**
 * The head line of a card: its category and the icon shown beside it; both may be empty.
 */
class CardHeaderDetailPart : ServiceData() {
    var category: String? = null
    var iconUrl: String? = null
}
