/*
 * Dialog button listener that first reports the tracking_registration_type_up action through the
 * holder's labelStore and then opens RegisterWebviewOverlayActivity from the given context.
 */
package at.galvevio.android.meina1.util

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.ui.settings.RegisterWebviewOverlayActivity

class RegisterWebviewClickListener(val holder: UsernameRequiredDialog, val context: Context) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        holder.labelStore.value.trackAction(
            context.getString(R.string.tracking_registration_type_up)
        )
        // This runs only after the tracking call returns, so an exception from trackAction keeps
        // the activity from starting.
        context.startActivity(
            Intent(
                context,
                RegisterWebviewOverlayActivity::class.java
            )
        )
    }
}
