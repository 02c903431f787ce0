package at.galvevio.android.meina1.onesignal

import android.content.DialogInterface

/**
 * "Cancel" in the notifications-disabled dialog: closes it and leaves the settings as they are.
 */
class PermissionDialogNegativeListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
