/*
 * Turns a More-page list item off from a dialog button: it unchecks the item, redraws its row,
 * then closes the dialog.
 */
package at.galvevio.android.meina1.ui.main

import android.content.DialogInterface
import app.list.ListItem

/**
 * Listener that unchecks the item and dismisses the dialog.
 */
internal class ItemDisableListener(private val fragment: MoreFragment,
                                   private val item: ListItem) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        // Set before the notify so that the rebound row shows the switch off.
        item.isChecked = false
        fragment.adapter.notifyItemChanged(fragment.items.indexOf(item))
        dialog.dismiss()
    }
}
