package at.galvevio.android.meina1.ui.shop

import android.content.DialogInterface

/**
 * Closing the shop's details sheet drops the shop's highlight on the map.
 */
class DetailsDismissListener(val fragment: ShopFinderFragment) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        fragment.clearHighlight()
    }
}
