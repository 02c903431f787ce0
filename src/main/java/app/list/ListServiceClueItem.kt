/*
 * Holds the data for a service card row, with its title, card part, optional screen and position,
 * and optional listeners.
 */
package app.list

import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.mwc.service.cards.CardPart
import at.galvevio.android.meina1.providers.common.model.CardsForScreenPosition
import at.galvevio.android.meina1.ui.widget.AnimationEndListener
import at.galvevio.android.meina1.ui.widget.CardActionListener

data class ListServiceClueItem(
    val title: String,
    val cardPart: CardPart,
    val screen: MeinA1Screen?,
    val position: CardsForScreenPosition?,
    var onPositiveListener: CardActionListener? = null,
    var onDismissListener: AnimationEndListener? = null
) : BaseListItem() {
    /**
     * The hash also covers the mutable listener fields, so setting them later changes the stable
     * id.
     */
    override fun getStableId() = this.hashCode()

    override fun getViewType() = 6
}
