/*
 * Passes a card action's target, url and title to the fragment's appController, with analytics
 * enabled.
 */
package at.galvevio.android.meina1.ui.tariff

import at.galvevio.android.meina1.mwc.service.cards.CardActionsDetailPart

class ServiceClueCommitmentClickHandler(
    private val fragment: MyTariffPostpaidFragment,
    private val part: CardActionsDetailPart
) {

    /**
     * Call only while the fragment is attached, because requireContext throws
     * IllegalStateException otherwise.
     */
    suspend operator fun invoke() {
        fragment.appController.handleAction(
            context = fragment.requireContext(),
            target = part.target,
            url = part.url,
            title = part.title,
            analyticsMarker = true,
        )
    }
}
