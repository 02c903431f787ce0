package at.galvevio.android.meina1.ui.core

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import at.galvevio.android.meina1.app.LoginResult
import at.galvevio.android.meina1.loggedInGateway
import at.galvevio.android.meina1.mwc.core.MiddlewareErrorHandler
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.ui.core.views.WarningOverlay
import at.galvevio.android.meina1.ui.login.LoginActivity
import at.galvevio.android.meina1.waitUntil
import at.galvevio.android.meina1.netperform.FakeAndroidKeyStore
import at.galvevio.android.meina1.util.CredentialStore
import middleware.MiddlewareStandIn
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowAlertDialog

/** J7: a session break reported by the middleware takes the logged-in user back to the login screen. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class MeinA1ErrorHandlingActivityTest {

    private val app = RuntimeEnvironment.getApplication() as MeinA1Application
    private lateinit var gateway: MiddlewareStandIn

    @Before
    fun logIn() {
        FakeAndroidKeyStore.install()
        CredentialStore.preferences = null // the credential store keeps a former test's preferences
        gateway = loggedInGateway(app)
        // a screen of the logged-in app: the warning overlay
        Robolectric.buildActivity(WarningOverlay::class.java, Intent(app, WarningOverlay::class.java)
            .putExtra("WARNING_SUBJECT_ARG", "Hinweis").putExtra("WARNING_MESSAGE_ARG", "Text")).setup()
        while (shadowOf(app).nextStartedActivity != null) { /* drop what the screen started */ }
    }

    @After
    fun tearDown() {
        gateway.stop()
        resetApp()
    }

    /** The middleware's status for a call, as the app's error handler sees it. */
    private fun middlewareAnswers(status: Int) {
        try {
            get<MiddlewareErrorHandler>(MiddlewareErrorHandler::class.java)
                .handleHttpStatus(Request.Builder().url("http://localhost/svc/DASH").build(), status, false)
        } catch (expected: Exception) {
            // the call itself fails; the session break goes out as a broadcast
        }
    }

    @Test
    fun anInvalidatedSessionAsksOnceToLogInAgainAndLogsOutToTheLoginScreen() {
        middlewareAnswers(403)
        middlewareAnswers(403)

        waitUntil("relogin dialog") { ShadowAlertDialog.getLatestAlertDialog() != null }
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        // the second report while the first is handled asks nothing more
        assertEquals(1, ShadowAlertDialog.getShownDialogs().size)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        waitUntil("login screen") { shadowOf(app).peekNextStartedActivity() != null }
        val next = shadowOf(app).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        @Suppress("DEPRECATION")
        val result = next.getSerializableExtra("LOGIN_RESULT_ARG") as LoginResult
        // the login screen is told the credentials changed and gets the user name, without the password
        assertEquals(LoginResult.LoginResultType.CREDENTIALS_CHANGED, result.loginResultType)
        assertEquals(gateway.userName(), next.getStringExtra("LOGIN_USERNAME_ARG"))
        assertNull(app.loginResult)
    }
}
