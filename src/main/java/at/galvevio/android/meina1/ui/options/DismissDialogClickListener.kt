/*
 * Dialog button handler that dismisses the dialog whichever button was pressed, ignoring the which
 * index.
 */
package at.galvevio.android.meina1.ui.options

import android.content.DialogInterface

class DismissDialogClickListener : DialogInterface.OnClickListener {


    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
