package at.galvevio.android.meina1.ui.main

import android.content.DialogInterface
import app.list.ListItem

/**
 * OK on the biometric error dialog of the More page: the biometric switch goes back to off.
 */
internal class ErrorDialogClickListener(
    private val fragment: MoreFragment,
    private val item: ListItem
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        item.isChecked = false
        fragment.adapter.notifyItemChanged(fragment.items.indexOf(item))
    }
}
