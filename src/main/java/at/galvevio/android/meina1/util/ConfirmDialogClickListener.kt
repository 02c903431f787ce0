/*
 * Dialog button listener that reports one tracking action, the text of
 * tracking_registration_type_up_login, through the holder's labelStore; the button index and
 * dialog are ignored.
 */
package at.galvevio.android.meina1.util

import android.content.Context
import android.content.DialogInterface
import at.galvevio.android.meina1.R

class ConfirmDialogClickListener(val holder: UsernameRequiredDialog, val context: Context) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        holder.labelStore.value.trackAction(
            context.getString(R.string.tracking_registration_type_up_login)
        )
    }
}
