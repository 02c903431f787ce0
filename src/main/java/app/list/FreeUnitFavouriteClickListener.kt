/*
 * Handles a tap on a free-unit row in one of two ways. In settings mode it flips the pending
 * favourite flag in the listener's shared `freeUnits` list and asks the adapter to rebind that
 * row. Otherwise it opens the detail screen and records an analytics event.
 */
package app.list

import android.view.View
import androidx.core.os.bundleOf
import at.galvevio.android.meina1.providers.common.model.freeunit.FreeUnitModel
import at.galvevio.android.meina1.ui.freeunits.FreeUnitsDetailFragment

/** Listener for favourite click / list item click events */
class FreeUnitFavouriteClickListener(
    private val item: ListFreeUnitItem,
    private val holder: FreeUnitViewHolder,
    private val freeUnit: FreeUnitModel
) : View.OnClickListener {
    override fun onClick(view: View) {
        val listener = item.freeUnitClickListener
        if (item.isSettings) {
            val adapterPosition = holder.bindingAdapterPosition
            val model = item.model
            // The row at this position is read before anything is toggled, so its current pending
            // value is known.
            val oldItem = listener.adapter.currentList[adapterPosition] as? ListFreeUnitItem
            // Toggle the pending value of the matching free unit
            listener.freeUnits.getOrNull(listener.freeUnits.indexOf(model))?.let {
                // The new value is the negation of the tapped model's flag. If the model is not in
                // `freeUnits`, `indexOf` gives -1, `getOrNull` gives null, and nothing is toggled.
                it.isPendingFavourite = !model.isPendingFavourite
            }
            // Sync the pending value of the item shown at this position
            (listener.adapter.currentList[adapterPosition] as? ListFreeUnitItem)?.model?.let {
                it.isPendingFavourite = oldItem?.model?.isPendingFavourite ?: false
            }
            // Rebinding runs `FreeUnitViewHolder.bind`, which picks the filled or the outline
            // heart from `isPendingFavourite`.
            listener.adapter.notifyItemChanged(adapterPosition)
            return
        }
        if (listener.isNavigationBlocked) {
            return
        }
        // The cycle end is copied onto the model before it is put into the bundle, so the detail
        // screen receives it. Without billing info the field keeps its old value.
        listener.billingInfo?.let { freeUnit.billingCycleEnd = it.cycleEnd }
        val detailFragment = FreeUnitsDetailFragment()
        detailFragment.arguments = bundleOf("FREEUNIT_MODEL_ARG" to freeUnit)
        detailFragment.favouriteModels = listener.freeUnits
        listener.contentManager.showFragment(detailFragment)
        listener.analytics.trackFreeUnitDetailOpened(
            listener.subscriberContext.currentSubscriber(),
            freeUnit.category.toString(),
            freeUnit.id
        )
    }
}
