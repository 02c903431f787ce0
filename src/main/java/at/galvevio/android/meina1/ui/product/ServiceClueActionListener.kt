/*
 * A card action that marks the product fragment as loaded when the card id matches one of the
 * three CFS HUM service clue ids; any other id does nothing.
 */
package at.galvevio.android.meina1.ui.product

import at.galvevio.android.meina1.mwc.service.cards.CardPart
import at.galvevio.android.meina1.ui.widget.CardActionListener
import at.galvevio.android.meina1.ui.widget.ServiceClueView

class ServiceClueActionListener(
  val card: CardPart,
  val fragment: ProductFragment
) : CardActionListener {

  override fun run() {
    when (card.id) {
      ServiceClueView.ServiceClueId.CFS_HUM_WARNING.id,
      ServiceClueView.ServiceClueId.CFS_HUM_SUSPENDED_COLL.id,
      ServiceClueView.ServiceClueId.CFS_HUM_SUSPENDED.id -> fragment.isLoaded = true
    }
  }
}
