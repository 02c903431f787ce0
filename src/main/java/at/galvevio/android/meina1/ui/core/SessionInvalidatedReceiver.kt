/*
 * When the user session is invalidated, it logs the event, flushes the cache, marks a login as
 * pending, clears the stored password and shows a non-cancelable alert whose OK button goes to
 * UserSessionInvalidListener. It is ignored while a login or session restart is already pending.
 */
package at.galvevio.android.meina1.ui.core

import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.app.Credentials
import logging.logError

class SessionInvalidatedReceiver(private val activity: MeinA1ErrorHandlingActivity) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {

        activity.run {
            if (!loginPending && !sessionController.isPendingRestart()) {
                Throwable("User session invalidated, re-login!").logError()
                settings.flushCache()
                // Set before the alert appears, so repeated broadcasts show only one dialog.
                loginPending = true
                val credentials: Credentials? = session.credentials
                credentials?.password = null
                // Without a cancel option, the only way out is OK, which hands the
                // password-cleared credentials to the listener.
                AlertDialog.Builder(activity)
                        .setTitle(R.string.invalid_credentials_alert_title)
                        .setMessage(R.string.invalid_credentials_alert_message)
                        .setCancelable(false)
                        .setPositiveButton(
                                R.string.btn_ok, UserSessionInvalidListener(activity, credentials)
                        )
                        .create()
                        .show()
            }
        }
    }

}
