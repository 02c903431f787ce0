/*
 * Card row holder that resolves its collaborators through Koin and exposes them to
 * CardClickListener, which calls navigationController and cardService.
 */
package at.galvevio.android.meina1.ui.cards.viewholders

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import analytics2.AnalyticsHelper
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.app.controller.CardActionController
import at.galvevio.android.meina1.providers.common.CardsForScreenProvider
import app.cards.model.CardItem
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CardViewHolder(view: ViewGroup) : RecyclerView.ViewHolder(view), KoinComponent {
    /**
     * The inflated layout must contain card_root, or construction throws.
     */
    val container: ViewGroup = view.findViewById<ViewGroup>(R.id.card_root)!!

    /**
     * Despite its name, this is the AnalyticsHelper.
     */
    internal val actionHandler: AnalyticsHelper by inject()
    var boundModel: CardItem? = null
    var selected = false
    internal val pendingItems: MutableList<Any> = mutableListOf()

    internal val cardService: CardsForScreenProvider by inject()
    internal val navigationController: CardActionController by inject()

    companion object {
        const val INITIAL_STATE = 0
    }
}
