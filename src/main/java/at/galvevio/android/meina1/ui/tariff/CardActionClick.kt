/*
 * Hands a card action's target, url and title to the fragment's action controller.
 */
package at.galvevio.android.meina1.ui.tariff

import at.galvevio.android.meina1.mwc.service.cards.CardActionsDetailPart

suspend fun MyTariffPrepaidFragment.runCardAction(part: CardActionsDetailPart) {
    // requireContext throws unless the fragment is attached, so call only while attached.
    actionController.handleAction(requireContext(), part.target, part.url, part.title, true)
}
