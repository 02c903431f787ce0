/*
 * On confirm, copies each free unit's isFavourite into isPendingFavourite, which drops pending
 * changes, then refreshes the fragment's list and dismisses the dialog.
 */
package at.galvevio.android.meina1.ui.freeunits

import android.content.DialogInterface
import at.galvevio.android.meina1.providers.common.model.freeunit.FreeUnitModel

class ConfirmFavouritesClickListener(private val fragment: FreeUnitsFragment) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        (fragment.freeUnits as List<FreeUnitModel>).forEach { it.isPendingFavourite = it.isFavourite }
        fragment.refreshFreeUnits()
        dialog.dismiss()
    }
}
