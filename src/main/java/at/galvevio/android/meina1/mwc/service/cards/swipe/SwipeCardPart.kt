package at.galvevio.android.meina1.mwc.service.cards.swipe

import at.galvevio.android.meina1.mwc.core.ServiceData
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * One half of a swipe card group: its picture and its text.
 */
class SwipeCardPart : ServiceData() {
    var imageUrl: String? = null

    @JsonProperty("content")
    var cardContent: SwipeCardContentPart? = null
}
