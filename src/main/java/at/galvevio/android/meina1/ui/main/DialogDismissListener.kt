/*
 * Closes a dialog from any of its buttons, whatever index arrives in which.
 */
package at.galvevio.android.meina1.ui.main

import android.content.DialogInterface

/**
 * Listener that dismisses the dialog.
 */
internal class DialogDismissListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
