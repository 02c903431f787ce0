/*
 * Drives the swipe overview list, where each SwipeServiceEntry's position field serves as its view
 * type: 0 is the hint row with a help bar and an optional clue card, 1 is the start row with the
 * swipe button, 2 is a validity separator and 3 is a fact row. onCreateViewHolder builds a view
 * per type, and onBindViewHolder casts both the holder and the entry's service to match that type.
 * The listeners and showClue are read only at bind time, so they must be set before rows are
 * bound.
 */
package at.galvevio.android.meina1.ui.swipe

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.mwc.service.cards.ActionTarget
import at.galvevio.android.meina1.mwc.service.cards.CardActionType
import at.galvevio.android.meina1.mwc.service.cards.CardActionsDetailPart
import at.galvevio.android.meina1.mwc.service.cards.CardContentDetailPart
import at.galvevio.android.meina1.mwc.service.cards.CardPart
import at.galvevio.android.meina1.mwc.service.cards.swipe.SwipeOverviewFact
import at.galvevio.android.meina1.mwc.service.cards.swipe.SwipeOverviewPart
import at.galvevio.android.meina1.providers.common.model.CardsForScreenPosition
import at.galvevio.android.meina1.ui.swipe.viewholder.ContextViewHolder
import at.galvevio.android.meina1.ui.swipe.viewholder.ServiceClueViewHolder
import at.galvevio.android.meina1.ui.swipe.viewholder.SwipeItemViewHolder
import at.galvevio.android.meina1.ui.swipe.viewholder.SwipeOverviewFactClickListener
import at.galvevio.android.meina1.ui.swipe.viewholder.SwipeOverviewFactViewHolder
import at.galvevio.android.meina1.ui.widget.ServiceClueView
import at.galvevio.android.meina1.ui.widget.list.SeparatorView
import at.galvevio.android.meina1.ui.widget.list.TextListRowView

import clicks.ViewClickBinder

import strings.StringUtils

class SwipeOverviewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null counts as an empty list in getItemCount, but getItemViewType and onBindViewHolder
     * dereference it with !!.
     */
    var items: ArrayList<SwipeServiceEntry>? = null
    /**
     * Read only when binding type 0; while false, the clue view is left as it is.
     */
    var showClue = false

    var infoClickListener: InfoClickListener? = null
    var overviewClickListener: SwipeOverviewTapListener? = null

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        // The view type is the entry's own position property, not the adapter index; any value
        // other than 0, 1 or 2 gets the fact layout in onCreateViewHolder.
        return items!![position].position
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // view types: 0 hint, 1 start, 2 header, 3 fact
        when (getItemViewType(position)) {
            0 -> {
                (holder as ServiceClueViewHolder).also {
                    it.itemView.findViewById<TextView>(R.id.overview_help_bar).run {
                        ViewClickBinder.setClickListener(this, infoClickListener)
                    }
                    if(showClue) {
                        val clueView = it.serviceClueView
                        // The clue model is built once per holder and cached in serviceClueView;
                        // later binds reuse it unless the view reports itself dismissed.
                        if(clueView == null) {
                            // Throws if the inflated hint layout has no swipe_hint view.
                            val swipeClueView = it.itemView.findViewById<ServiceClueView>(R.id.swipe_hint)!!
                            it.serviceClueView = swipeClueView
                            val clue = CardPart()
                            clue.type = "CLUE"
                            clue.id = "SWIPE_HINT"
                            clue.trackingId = "SWIPE_HINT"
                            clue.content = CardContentDetailPart().apply {
                                headline = it.context.getString(R.string.swipe_overview_header_clue)
                            }
                            clue.actions = ArrayList<CardActionsDetailPart>().apply {
                                add(CardActionsDetailPart().apply {
                                    // The close button targets DISMISS; once the view's dismissed
                                    // flag is true, later binds skip reapplying the card.
                                    target = ActionTarget.DISMISS
                                    type = CardActionType.BUTTON
                                    title = it.context.getString(R.string.close)
                                })
                            }
                            val screen = MeinA1Screen.SWIPE_OVERVIEW
                            val screenPosition = CardsForScreenPosition.POSTPAID_SWIPE_PAGESTART
                            swipeClueView.cardModel = clue
                            val style = ServiceClueView.Style.LEGACY
                            swipeClueView.applyStyle(style)
                            swipeClueView.screen = screen
                            swipeClueView.position = screenPosition
                            swipeClueView.applyCardModel(clue, screen, screenPosition, style)
                        } else if(!clueView.dismissed) {
                            val cardModel = clueView.cardModel
                            val screen = MeinA1Screen.SWIPE_OVERVIEW
                            val screenPosition = CardsForScreenPosition.POSTPAID_SWIPE_PAGESTART
                            // A rebind reapplies the cached model with the same style, screen and
                            // position, so a recycled holder shows the clue again.
                            clueView.cardModel = cardModel
                            val style = ServiceClueView.Style.LEGACY
                            clueView.applyStyle(style)
                            clueView.screen = screen
                            clueView.position = screenPosition
                            clueView.applyCardModel(cardModel, screen, screenPosition, style)
                        }
                    }
                }
            }
            1 -> {
                (holder as SwipeItemViewHolder).itemView.findViewById<TextView>(R.id.swipe_button).run {
                    ViewClickBinder.setClickListener(this, overviewClickListener)
                }
            }
            2 -> {
                // A type-2 entry must carry a SwipeOverviewPart, or this cast throws
                // ClassCastException.
                val data = items!![position].service as SwipeOverviewPart
                (holder as ContextViewHolder).also {
                    val endDate = data.endDate
                    val startDate = data.startDate
                    (it.itemView as SeparatorView).run {
                        // The end date wins over the start date: with both set, only the "valid
                        // till" text is shown, and with both empty the unlimited text is used.
                        when {
                            !StringUtils.isEmpty(endDate) -> setText(String.format(it.context.getString(R.string.swipe_overview_valid_till), endDate))
                            !StringUtils.isEmpty(startDate) -> setText(String.format(it.context.getString(R.string.swipe_overview_valid_from), startDate))
                            else -> setText(it.context.getString(R.string.swipe_overview_valid_unlimited))
                        }
                    }
                }
            }
            3 -> {
                val data = items!![position].service as SwipeOverviewFact
                (holder as SwipeOverviewFactViewHolder).run {
                    val title = itemView.findViewById<TextListRowView>(R.id.textTextListRowView)!!
                    val titleText = data.text
                    val infoText: String? = null
                    val help = data.info
                    // A null text is shown as empty text; the fact carries no separate value.
                    title.setTitle(titleText ?: "")
                    title.setInfo(infoText ?: "")
                    val helpIcon = title.findViewById<ImageView>(R.id.rightIcon)!!
                    // Both branches set the icon's visibility and listener, so a recycled row
                    // never keeps the previous fact's help action.
                    if (help != null) {
                        title.setRightIcon(R.drawable.ic_help_outline_black_24dp)
                        title.setRightIconTint(R.color.iconTint)
                        helpIcon.visibility = View.VISIBLE

                        ViewClickBinder.setClickListener(helpIcon, SwipeOverviewFactClickListener(helpIcon, this, data))
                    } else {
                        helpIcon.visibility = View.GONE
                        helpIcon.setOnClickListener(null)
                    }
                }
            }
        }
    }

    /**
     * Only type 2 is built in code as a SeparatorView; the other types are inflated without
     * attaching to the parent.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        return when {
            viewType == 0 -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_swipe_service_clue, parent, false)
                ServiceClueViewHolder(view).also {
                    // Kept on the holder so that binding can look up strings for the clue and the
                    // help bar.
                    it.context = context
                }
            }
            viewType == 1 -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_swipe_start, parent, false)
                SwipeItemViewHolder(view)
            }
            viewType == 2 -> {
                val view = SeparatorView(context)
                ContextViewHolder(view).also { it.context = context }
            }
            else -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_text_listrow, parent, false)
                SwipeOverviewFactViewHolder(view, context)
            }
        }
    }
}
