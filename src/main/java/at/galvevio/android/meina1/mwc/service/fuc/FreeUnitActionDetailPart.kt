package at.galvevio.android.meina1.mwc.service.fuc

import at.galvevio.android.meina1.mwc.service.cards.ActionTarget
import java.io.Serializable

/**
 * The link a free unit offers (for example to buy more): its title, url and where it opens.
 */
class FreeUnitActionDetailPart : Serializable {
    var title: String? = null
    var url: String? = null
    var target: ActionTarget? = null
}
