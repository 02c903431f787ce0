/*
 * Button section holder carrying its binding and Koin-injected AnalyticsHelper and
 * CardActionController, both resolved on first access and read by
 * CardSectionActionButtonClickListener when the button is tapped.
 */
package at.galvevio.android.meina1.ui.cards.viewholders.sections

import analytics2.AnalyticsHelper
import at.galvevio.android.meina1.app.controller.CardActionController
import databinding.ItemSectionActionButtonBinding
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CardSectionActionButtonViewHolder(override val binding: ItemSectionActionButtonBinding) :
    CardSectionViewHolder, KoinComponent {

    val resources: AnalyticsHelper by inject()

    val controller: CardActionController by inject()
}
