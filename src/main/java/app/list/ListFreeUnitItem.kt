/*
 * Holds a free-unit model with its utility, click listener and settings flag as list view type 15.
 * Its stable id is the data-class hash of all four properties.
 */
package app.list

import at.galvevio.android.meina1.providers.common.model.freeunit.FreeUnitModel
import at.galvevio.android.meina1.ui.freeunits.FreeUnitsFragment
import at.galvevio.android.meina1.util.FreeUnitsUtility

data class ListFreeUnitItem(
    val model: FreeUnitModel,
    val freeUnitsUtility: FreeUnitsUtility,
    val freeUnitClickListener: FreeUnitsFragment,
    val isSettings: Boolean,
) : BaseListItem() {

    override fun getViewType() = 15

    override fun getStableId() = hashCode()
}
