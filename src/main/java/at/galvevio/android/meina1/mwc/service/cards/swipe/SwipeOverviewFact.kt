package at.galvevio.android.meina1.mwc.service.cards.swipe

import at.galvevio.android.meina1.mwc.core.ServiceData
import at.galvevio.android.meina1.mwc.service.cards.CardActionDetailPart

/**
 * One fact of the swipe overview, with the info link its info icon opens.
 */
class SwipeOverviewFact : ServiceData() {
    var text: String? = null
    var info: CardActionDetailPart? = null
}
