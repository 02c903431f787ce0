/*
 * Holds a swipe overview fact row's view and context, and through Koin gives its click listener
 * the card action controller.
 */
package at.galvevio.android.meina1.ui.swipe.viewholder

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import at.galvevio.android.meina1.app.controller.CardActionController

import org.koin.core.component.KoinComponent

class SwipeOverviewFactViewHolder constructor(itemView: View, context: Context) : RecyclerView.ViewHolder(itemView), KoinComponent {

    companion object {
        const val defaultInt = 0
    }

    /**
     * Resolved only on first access and under a lock, through ControllerLazy; the cast gives it
     * the controller type.
     */
    @Suppress("UNCHECKED_CAST")
    private val dependencyLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ControllerLazy(this)) as Lazy<CardActionController>
    internal val dependency: CardActionController by this.dependencyLazy

    val context: Context = context

}
