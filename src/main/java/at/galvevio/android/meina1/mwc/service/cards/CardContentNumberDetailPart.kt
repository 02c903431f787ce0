package at.galvevio.android.meina1.mwc.service.cards

import at.galvevio.android.meina1.mwc.core.ServiceData
import java.math.BigDecimal

/**
 * A number shown on a card, with its unit ("€", "EUR", "MPT", …); both may be null.
 */
class CardContentNumberDetailPart() : ServiceData() {
    constructor(value: BigDecimal?) : this() {
        this.value = value
    }

    var value: BigDecimal? = null
    var unit: String? = null
}
