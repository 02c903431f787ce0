/*
 * Arrow-link section holder exposing its binding plus an AnalyticsHelper and a
 * CardActionController, both resolved lazily through Koin and read by ArrowLinkClickListener on
 * each click.
 */
package at.galvevio.android.meina1.ui.cards.viewholders.sections

import analytics2.AnalyticsHelper
import at.galvevio.android.meina1.app.controller.CardActionController
import databinding.ItemSectionActionArrowlinkBinding
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CardSectionActionArrowLinkViewHolder(override val binding: ItemSectionActionArrowlinkBinding) :
    CardSectionViewHolder, KoinComponent {

    val resources: AnalyticsHelper by inject()

    val controller: CardActionController by inject()
}
