/*
 * Closes the dialog on any click, whichever button it is attached to.
 */
package at.galvevio.android.meina1.ui.messagecenter

import android.content.DialogInterface

class DismissClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
