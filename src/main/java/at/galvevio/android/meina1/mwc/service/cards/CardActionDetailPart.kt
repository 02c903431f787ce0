package at.galvevio.android.meina1.mwc.service.cards

import at.galvevio.android.meina1.mwc.core.ServiceData

/**
 * What a tap on the whole card opens: the url, and where it opens.
 */
class CardActionDetailPart(
    var url: String? = null,
    var target: ActionTarget? = null
) : ServiceData()
