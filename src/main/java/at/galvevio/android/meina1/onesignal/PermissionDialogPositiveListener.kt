package at.galvevio.android.meina1.onesignal

import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings

/**
 * "Go to settings" in the notifications-disabled dialog: opens the system's notification settings
 * of this app, where the user can allow them.
 */
class PermissionDialogPositiveListener(private val pushController: PushController) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        val context = pushController.context
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
            putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
            // The injected context is the application, not an Activity.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
        dialog?.dismiss()
    }
}
