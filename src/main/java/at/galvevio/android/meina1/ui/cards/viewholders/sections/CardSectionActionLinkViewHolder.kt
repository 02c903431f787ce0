/*
 * Link section holder with a lazily Koin-injected AnalyticsHelper and CardActionController; both
 * link-section click listeners read them on each click.
 */
package at.galvevio.android.meina1.ui.cards.viewholders.sections

import analytics2.AnalyticsHelper
import at.galvevio.android.meina1.app.controller.CardActionController
import databinding.ItemSectionActionLinkBinding
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CardSectionActionLinkViewHolder(
    override val binding: ItemSectionActionLinkBinding
) : CardSectionViewHolder, KoinComponent {
    val resources: AnalyticsHelper by inject()

    val controller: CardActionController by inject()
}
