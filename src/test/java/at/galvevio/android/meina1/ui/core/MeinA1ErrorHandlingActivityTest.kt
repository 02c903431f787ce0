/*
 * Uses a Launcher and its gateway to check how the logged-in app reacts when the gateway ends its
 * sessions. The first test changes the account's password, answers the relogin dialog, and checks
 * the LoginResult and user name handed to LoginActivity. The second test changes the OAuth token
 * after a TAN login and checks that only one LoginActivity is started. Both tests set the privacy
 * onboarding flag before launch, and both expect app.loginResult to stay null.
 */
package at.galvevio.android.meina1.ui.core

import android.content.Context
import android.view.View
import at.galvevio.android.meina1.Launcher
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.app.LoginResult
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.ui.login.LoginActivity
import at.galvevio.android.meina1.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

/**
 * The password changed elsewhere: the next call of the logged-in app asks to log in again and opens the login;
 * a token the gateway no longer takes opens the login once.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class MeinA1ErrorHandlingActivityTest {

    private val app = RuntimeEnvironment.getApplication() as MeinA1Application
    /**
     * Created with each test instance and stopped in tearDown before resetApp.
     */
    private val launcher = Launcher(app)

    @After
    fun tearDown() {
        launcher.stop()
        resetApp()
    }

    @Test
    fun aRefusedSessionAsksToLogInAgainAndOpensTheLoginWithTheUserName() {
        launcher.storeLogin()
        // commit() writes synchronously, so the flag is stored before the activity is launched.
        app.getSharedPreferences("PrivacyPreferences", Context.MODE_PRIVATE).edit().putBoolean("privacyOnboardingShown", true).commit()
        val main = launcher.launch<MainPageActivity>()
        waitUntil("the dashboard") { main.findViewById<View>(R.id.dashboard_message_center_button)?.isShown == true }

        // The account is edited only after the dashboard shows, so the refusal hits an app that is
        // already logged in.
        launcher.gateway.account().put("password", "Neu-2027")
        launcher.gateway.endSessions()
        // This click triggers the app's next call after the sessions have ended.
        main.findViewById<View>(R.id.dashboard_message_center_button)!!.performClick()

        launcher.waitForText(app.getString(R.string.login_relogin_title))
        launcher.tap(app.getString(R.string.info_dialog_button_ok))
        val login = launcher.next<LoginActivity>()
        // getSerializableExtra(String) is deprecated on newer API levels, which is why the warning
        // is suppressed.
        @Suppress("DEPRECATION")
        val result = login.intent.getSerializableExtra("LOGIN_RESULT_ARG") as LoginResult
        assertEquals(LoginResult.LoginResultType.CREDENTIALS_CHANGED, result.loginResultType)
        // The user name handed to the login screen must be the gateway's.
        assertEquals(launcher.gateway.userName(), login.intent.getStringExtra("LOGIN_USERNAME_ARG"))
        assertNull(app.loginResult)
    }

    @Test
    fun aTokenTheGatewayNoLongerTakesOpensTheLoginOnce() {
        app.getSharedPreferences("PrivacyPreferences", Context.MODE_PRIVATE).edit().putBoolean("privacyOnboardingShown", true).commit()
        launcher.launch<LoginActivity>()
        // This test logs in by TAN, not from a stored login.
        launcher.logInByTan()
        val main = launcher.next<MainPageActivity>()
        waitUntil("the dashboard") { main.findViewById<View>(R.id.dashboard_message_center_button)?.isShown == true }

        // Changing the token on the account leaves the app holding one the gateway no longer
        // takes.
        launcher.gateway.account().put("oauthToken", "erneuert-2027")
        launcher.gateway.endSessions()
        // The invoices tab starts calls while the sessions are ended.
        main.findViewById<View>(R.id.tabbar_invoices_layout)!!.performClick()

        val login = launcher.next<LoginActivity>()
        @Suppress("DEPRECATION")
        val result = login.intent.getSerializableExtra("LOGIN_RESULT_ARG") as LoginResult
        assertEquals(LoginResult.LoginResultType.AUTOLOGIN_NOT_AVAILABLE, result.loginResultType)
        // The calls still under way come back refused: no second login screen.
        val startedLater = mutableListOf<String?>()
        // This is a fixed 2000 ms window: the wait ends only when the time is up, and it collects
        // every activity started in that time.
        val until = System.currentTimeMillis() + 2000
        waitUntil("the calls under way to end") {
            // generateSequence stops at the first null, so each poll drains all the activities
            // started since the previous poll.
            generateSequence { shadowOf(app).nextStartedActivity }.forEach { startedLater += it.component?.className }
            System.currentTimeMillis() > until
        }
        assertFalse(LoginActivity::class.java.name in startedLater)
        assertNull(app.loginResult)
    }
}
