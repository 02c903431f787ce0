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
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode

/** J7: the password changed elsewhere: the next call of the logged-in app asks to log in again and opens the login. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class MeinA1ErrorHandlingActivityTest {

    private val app = RuntimeEnvironment.getApplication() as MeinA1Application
    private val launcher = Launcher(app)

    @After
    fun tearDown() {
        launcher.stop()
        resetApp()
    }

    @Test
    fun aRefusedSessionAsksToLogInAgainAndOpensTheLoginWithTheUserName() {
        launcher.storeLogin()
        app.getSharedPreferences("PrivacyPreferences", Context.MODE_PRIVATE).edit().putBoolean("privacyOnboardingShown", true).commit()
        val main = launcher.launch<MainPageActivity>()
        waitUntil("the dashboard") { main.findViewById<View>(R.id.dashboard_message_center_button)?.isShown == true }

        launcher.gateway.account().put("password", "Neu-2027")
        launcher.gateway.endSessions()
        main.findViewById<View>(R.id.dashboard_message_center_button)!!.performClick()

        launcher.waitForText(app.getString(R.string.login_relogin_title))
        launcher.tap(app.getString(R.string.info_dialog_button_ok))
        val login = launcher.next<LoginActivity>()
        @Suppress("DEPRECATION")
        val result = login.intent.getSerializableExtra("LOGIN_RESULT_ARG") as LoginResult
        assertEquals(LoginResult.LoginResultType.CREDENTIALS_CHANGED, result.loginResultType)
        assertEquals(launcher.gateway.userName(), login.intent.getStringExtra("LOGIN_USERNAME_ARG"))
        assertNull(app.loginResult)
    }
}
