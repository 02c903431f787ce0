/*
 * Handles a tap on an overlay page. It passes that item's URL and caption to the card action
 * controller as an in-app, product-related action, then notifies the adapter callback.
 */
package at.galvevio.android.meina1.ui.main

import at.galvevio.android.meina1.app.controller.CardActionController
import at.galvevio.android.meina1.mwc.service.cards.ActionTarget
import at.galvevio.android.meina1.util.findActivity

suspend fun onOverlayItemClick(adapter: ViewPagerOverlayAdapter, holder: OverlayViewHolder, position: Int) {
    // Delegated to adapter.controller and read when first used below.
    val cardActionController: CardActionController by adapter.controller
    // position must be a valid index into adapter.model.items. The callback runs only after
    // handleActionTarget returns.
    cardActionController.handleActionTarget(
        activity = holder.binding.root.findActivity(),
        actionTarget = ActionTarget.INAPP,
        action = adapter.model.items[position].url,
        title = adapter.model.items[position].caption,
        productRelated = true
    )
    adapter.callback.onActionHandled()
}
