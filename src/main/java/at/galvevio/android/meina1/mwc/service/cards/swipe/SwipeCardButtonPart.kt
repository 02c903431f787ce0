package at.galvevio.android.meina1.mwc.service.cards.swipe

import at.galvevio.android.meina1.mwc.core.ServiceData
import at.galvevio.android.meina1.mwc.service.cards.ActionTarget

/**
 * The button of a swipe card: its title, where it sits, and what it does — open url at target,
 * or, with target OPTION, choose the option soc.
 */
class SwipeCardButtonPart : ServiceData() {
    var title: String? = null
    var position: SwipeButtonPosition? = null
    var target: ActionTarget? = null
    var url: String? = null
    var soc: String? = null
}
