/*
 * Sends the user to login when a hard update is announced, unless a login or session restart is
 * already pending. It logs a HardUpdateRequiredException, flushes the settings cache and starts
 * LoginActivity in a fresh task with a HARD_UPDATE LoginResult. Setting loginPending makes later
 * broadcasts no-ops.
 */
package at.galvevio.android.meina1.ui.core

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle

import at.galvevio.android.meina1.app.LoginResult
import at.galvevio.android.meina1.mwc.core.exception.update.HardUpdateRequiredException
import at.galvevio.android.meina1.ui.login.LoginActivity
import logging.logError

class HardUpdateReceiver(private val activity: MeinA1ErrorHandlingActivity) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        with(activity) {
            if (!loginPending && !sessionController.isPendingRestart()) {
                HardUpdateRequiredException().logError()
                settings.flushCache()
                val result = LoginResult(LoginResult.LoginResultType.HARD_UPDATE)
                // The result travels as a Serializable under the "LOGIN_RESULT_ARG" key.
                Bundle().apply { putSerializable("LOGIN_RESULT_ARG", result) }.apply {
                    val loginActivityIntent = Intent(this@with, LoginActivity::class.java)
                    loginActivityIntent.putExtras(this)
                    // These flags clear the existing task, so the login screen becomes its only
                    // activity.
                    loginActivityIntent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK
                            or Intent.FLAG_ACTIVITY_CLEAR_TOP
                            or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    startActivity(loginActivityIntent)
                    loginPending = true
                }
                loginPending = true
            }
        }
    }
}
