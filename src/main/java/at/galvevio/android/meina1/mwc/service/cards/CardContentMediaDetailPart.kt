package at.galvevio.android.meina1.mwc.service.cards

import at.galvevio.android.meina1.mwc.core.ServiceData

/**
 * A medium shown on a card: its kind and where it is loaded from.
 */
class CardContentMediaDetailPart : ServiceData() {
    var type: MediaType? = null
    var url: String? = null

    enum class MediaType {
        IMAGE
    }
}
