package at.galvevio.android.meina1.ui.core

import android.app.AlertDialog
import android.content.DialogInterface
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import at.galvevio.android.meina1.app.LoginResult
import at.galvevio.android.meina1.loggedInGateway
import at.galvevio.android.meina1.mwc.core.MiddlewareErrorHandler
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.ui.login.LoginActivity
import at.galvevio.android.meina1.waitUntil
import at.galvevio.android.meina1.netperform.FakeAndroidKeyStore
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
import org.robolectric.shadows.ShadowNetworkCapabilities

/** J7: a session break reported by the middleware takes the logged-in user back to the login screen. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class MeinA1ErrorHandlingActivityTest {

    private val app = RuntimeEnvironment.getApplication() as MeinA1Application
    private lateinit var gateway: MiddlewareStandIn

    @Before
    fun logIn() {
        FakeAndroidKeyStore.install()
        gateway = loggedInGateway(app)
        // On Wi-Fi there is no automatic login by the mobile number after the logout.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)
        Robolectric.buildActivity(GeneralSuccessOverlayActivity::class.java).setup()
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
        assertEquals(LoginResult.LoginResultType.AUTOLOGIN_NOT_AVAILABLE, result.loginResultType)
        assertNull(app.loginResult)
    }
}
