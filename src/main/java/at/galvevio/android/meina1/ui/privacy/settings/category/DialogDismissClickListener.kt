/*
 * Click handler for dialog buttons that closes the dialog whichever button was pressed.
 */
package at.galvevio.android.meina1.ui.privacy.settings.category

import android.content.DialogInterface

class DialogDismissClickListener : DialogInterface.OnClickListener{
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
