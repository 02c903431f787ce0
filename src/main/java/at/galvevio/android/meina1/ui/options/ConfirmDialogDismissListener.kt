package at.galvevio.android.meina1.ui.options

import android.content.DialogInterface

/**
 * Dialog OnClickListener to dismiss (e.g. close) a dialog
 */
class ConfirmDialogDismissListener: DialogInterface.OnClickListener {

    /**
     * The pressed button is ignored, so every button closes the dialog.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

}
