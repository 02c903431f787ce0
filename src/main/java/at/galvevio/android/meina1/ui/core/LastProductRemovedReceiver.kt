/*
 * When the last product is removed, it logs the event, flushes the cache, clears the stored
 * password and shows a non-cancelable alert whose OK button goes to LastProductRemovedListener. It
 * does nothing while a login or session restart is pending.
 */
package at.galvevio.android.meina1.ui.core

import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.app.Credentials
import logging.logError

class LastProductRemovedReceiver(private val activity: MeinA1ErrorHandlingActivity) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        with(activity) {
            if (!loginPending && !sessionController.isPendingRestart()) {
                "Last product removed".logError()
                settings.flushCache()
                // Set before the dialog is shown, so further broadcasts do not stack more alerts.
                loginPending = true
                val credentials: Credentials? = session.credentials
                // Only the password is cleared on the session's credentials object, and that
                // object is handed to the listener.
                credentials?.password = null
                AlertDialog.Builder(this)
                        .setTitle(R.string.prc_last_contract_alert_title)
                        .setMessage(R.string.prc_last_contract_alert_message)
                        .setCancelable(false)
                        .setPositiveButton(R.string.btn_ok, LastProductRemovedListener(this, credentials))
                        .create()
                        .show()
            }
        }
    }
}
