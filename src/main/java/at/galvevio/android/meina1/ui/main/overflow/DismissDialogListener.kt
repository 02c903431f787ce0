/*
 * Dialog button listener that just closes the dialog, whichever button was pressed.
 */
package at.galvevio.android.meina1.ui.main.overflow

import android.content.DialogInterface

internal class DismissDialogListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
