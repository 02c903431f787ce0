/*
 * Base activity that turns app-internal broadcasts into a forced return to the login screen. The
 * four causes are an invalid session or credentials, a required hard update, an expired OAuth
 * token and the removal of the last product. Receivers are registered in onResume and unregistered
 * in onPause, so only the resumed screen reacts. Each receiver skips the broadcast while
 * loggingOut or sessionController.logoutHandled is set, logs an error and tracks a FORCED_LOGOUT
 * event with its reason. It then opens LoginActivity, directly or after a non-cancelable dialog,
 * in a cleared task with a LoginResult in the extras.
 */
package at.galvevio.android.meina1.ui.core

import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import at.galvevio.android.meina1.R
import analytics2.AnalyticsStringParameter
import app.crypto.CredentialStore
import at.galvevio.android.meina1.app.Credentials
import at.galvevio.android.meina1.app.LoginResult
import at.galvevio.android.meina1.mwc.core.exception.update.HardUpdateRequiredException
import at.galvevio.android.meina1.ui.login.LoginActivity
import kotlinx.coroutines.launch
import logging.ErrorLogger
import org.koin.android.ext.android.inject

abstract class MeinA1ErrorHandlingActivity : BaseActivity() {

    companion object {
        private val TAG: String = MeinA1ErrorHandlingActivity::class.java.simpleName
    }

    /**
     * Shared between the receivers and the coroutines they launch. Once set, later broadcasts are
     * ignored until the login screen has been started.
     */
    @Volatile
    protected var loggingOut = false

    /**
     * Resolved lazily through Koin on first access, which here is inside a receiver.
     */
    protected val credentialStore: CredentialStore by inject()

    /**
     * Handles both the USER_SESSION_INVALIDATED and CREDENTIALS_INVALID actions, as registered in
     * onResume.
     */
    private val userSessionInvalidReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Without this early return, repeated broadcasts would stack several relogin dialogs
            // or start the login screen more than once.
            if (loggingOut || sessionController.logoutHandled) {
                return
            }
            ErrorLogger.log(Throwable("User session invalidated, re-login!"))
            analyticsTracker.trackEvent("FORCED_LOGOUT", listOf(AnalyticsStringParameter("reason", "Credentials Invalid")))

            // Set before the dialog shows, so broadcasts that arrive while it waits for OK are
            // dropped.
            loggingOut = true
            // The password is dropped from the loaded credentials; the username stays and is
            // handed to the login screen.
            val savedCredentials = credentialStore.getCredentials()?.let { Credentials(it.username, null) }

            // The dialog is not cancelable, so the logout only happens through OK. The suspend
            // logout runs in lifecycleScope, tied to this activity's lifecycle.
            val dialog = AlertDialog.Builder(this@MeinA1ErrorHandlingActivity)
                    .setTitle(R.string.login_relogin_title)
                    .setMessage(R.string.login_relogin_hint)
                    .setCancelable(false)
                    .setPositiveButton(R.string.info_dialog_button_ok) { _, _ ->
                        lifecycleScope.launch {
                            logoutAndShowLogin(savedCredentials)
                        }
                    }
                    .create()

            dialog.show()
        }
    }

    /**
     * Logs the session out first, then chooses the result and username for the login screen. For
     * example, stored credentials for "anna" give CREDENTIALS_CHANGED and a username of "anna".
     * With no stored credentials, the code waits for the session's own result and puts a null
     * username.
     */
    private suspend fun logoutAndShowLogin(savedCredentials: Credentials?) {
        sessionController.logout()
        val bundle = Bundle()
        // With saved credentials the login screen is told they changed; otherwise the session decides
        val loginResult = savedCredentials?.let { LoginResult(LoginResult.LoginResultType.CREDENTIALS_CHANGED) }
                ?: sessionController.awaitLoginResult()
        // putSerializable accepts only Serializable values, so LoginResult has to stay
        // Serializable.
        bundle.putSerializable("LOGIN_RESULT_ARG", loginResult)
        bundle.putString("LOGIN_USERNAME_ARG", savedCredentials?.username)
        startActivity(Intent(this@MeinA1ErrorHandlingActivity, LoginActivity::class.java).apply {
            putExtras(bundle)
            // NEW_TASK together with CLEAR_TASK removes the current task's activities, so Back
            // cannot return to this logged-out screen.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        })
        // Reset only after startActivity, so a later broadcast can force a logout again.
        loggingOut = false
    }

    /**
     * Shows no dialog and makes no logout call here. It opens the login screen at once with
     * HARD_UPDATE and no username.
     */
    private val hardUpdateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (loggingOut || sessionController.logoutHandled) {
                return
            }
            ErrorLogger.log(HardUpdateRequiredException())
            analyticsTracker.trackEvent("FORCED_LOGOUT", listOf(AnalyticsStringParameter("reason", "Hard Update")))

            val bundle = Bundle()
            val loginResult = LoginResult(LoginResult.LoginResultType.HARD_UPDATE)
            bundle.putSerializable("LOGIN_RESULT_ARG", loginResult)

            startActivity(Intent(this@MeinA1ErrorHandlingActivity, LoginActivity::class.java).apply {
                putExtras(bundle)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            })

            loggingOut = false
            loggingOut = false
        }
    }

    /**
     * The guard sits inside the coroutine, so loggingOut and logoutHandled are read when the
     * coroutine runs rather than when the broadcast arrives.
     */
    private val oAuthTokenExpiredReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            lifecycleScope.launch {
                if (loggingOut || sessionController.logoutHandled) {
                    return@launch
                }
                ErrorLogger.log(Throwable("OAuth token expired, re-login!"))
                analyticsTracker.trackEvent("FORCED_LOGOUT", listOf(AnalyticsStringParameter("reason", "OAuth Token Expired")))

                loggingOut = true
                // Uses the overload without credentials, which takes the session's login result
                // and passes no username.
                logoutAndShowLogin()
            }
        }
    }

    /**
     * Same flow as the session-invalid receiver, but with the no-product title and hint.
     */
    private val noProductsReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (loggingOut || sessionController.logoutHandled) {
                return
            }
            ErrorLogger.log(Throwable("Last product removed"))
            analyticsTracker.trackEvent("FORCED_LOGOUT", listOf(AnalyticsStringParameter("reason", "Last Product Removed")))

            loggingOut = true
            val savedCredentials = credentialStore.getCredentials()?.let { Credentials(it.username, null) }

            val dialog = AlertDialog.Builder(this@MeinA1ErrorHandlingActivity)
                    .setTitle(R.string.login_no_product_title)
                    .setMessage(R.string.login_no_product_hint)
                    .setCancelable(false)
                    .setPositiveButton(R.string.info_dialog_button_ok) { _, _ ->
                        lifecycleScope.launch {
                            logoutAndShowLogin(savedCredentials)
                        }
                    }
                    .create()

            dialog.show()
        }
    }

    /**
     * Unregisters every receiver that onResume registered. Unregistering a receiver that is not
     * registered throws IllegalArgumentException, so this must stay paired with onResume.
     */
    override fun onPause() {
        unregisterReceiver(userSessionInvalidReceiver)
        unregisterReceiver(hardUpdateReceiver)
        unregisterReceiver(oAuthTokenExpiredReceiver)
        unregisterReceiver(noProductsReceiver)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // One receiver serves both actions in this filter.
        val userSessionInvalidFilter = IntentFilter().apply {
            addAction("at.galvevio.android.meina1.intent.action.USER_SESSION_INVALIDATED")
            addAction("at.galvevio.android.meina1.intent.action.CREDENTIALS_INVALID")
        }
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from within the app.
        ContextCompat.registerReceiver(this, userSessionInvalidReceiver, userSessionInvalidFilter, ContextCompat.RECEIVER_NOT_EXPORTED)

        val hardUpdateFilter = IntentFilter("at.galvevio.android.meina1.intent.action.HARD_UPDATE")
        ContextCompat.registerReceiver(this, hardUpdateReceiver, hardUpdateFilter, ContextCompat.RECEIVER_NOT_EXPORTED)

        val oAuthTokenExpiredFilter = IntentFilter("at.galvevio.android.meina1.intent.action.OAUTH_TOKEN_EXPIRED")
        ContextCompat.registerReceiver(this, oAuthTokenExpiredReceiver, oAuthTokenExpiredFilter, ContextCompat.RECEIVER_NOT_EXPORTED)

        val noProductsFilter = IntentFilter("at.galvevio.android.meina1.intent.action.NO_PRODUCTS")
        ContextCompat.registerReceiver(this, noProductsReceiver, noProductsFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    /**
     * Tapped from a screen's toolbar: without a successful login (and none under way) the splash
     * screen is opened, which logs in again.
     */
    fun checkAutoLogin() {
        redirectToSplashIfNotLoggedIn()
    }

    /**
     * Protected so subclasses can force the login screen. It does not call
     * sessionController.logout; it waits for the session's login result and sends no username.
     */
    protected suspend fun logoutAndShowLogin() {
        val loginResult = sessionController.awaitLoginResult()
        val bundle = Bundle()
        bundle.putSerializable("LOGIN_RESULT_ARG", loginResult)
        startActivity(Intent(this, LoginActivity::class.java).apply {
            putExtras(bundle)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        })
        // Clears the guard so the next forced logout is handled.
        loggingOut = false
    }
}
