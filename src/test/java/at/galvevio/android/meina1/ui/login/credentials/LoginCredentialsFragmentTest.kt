/*
 * Drives the password screen through the Launcher against the gateway's account. The first test
 * submits an empty password, a wrong one and the right one in turn, checking the message for each
 * and the app's loginResult. The second test builds its own Launcher around a copied account whose
 * user name is a mobile number, and stops it in finally because tearDown stops only the shared
 * launcher.
 */
package at.galvevio.android.meina1.ui.login.credentials

import at.galvevio.android.meina1.Launcher
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.ui.core.MeinA1Application
import at.galvevio.android.meina1.ui.login.LoginActivity
import at.galvevio.android.meina1.ui.privacy.settings.PrivacySettingsOnboardingActivity
import middleware.MiddlewareStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode

/** Log in with user name and password: an empty field and a wrong password show their messages, the right one logs in, also with a mobile number as user name. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class LoginCredentialsFragmentTest {

    private val app = RuntimeEnvironment.getApplication() as MeinA1Application
    private val launcher = Launcher(app)

    @After
    fun tearDown() {
        launcher.stop()
        resetApp()
    }

    @Test
    fun anEmptyFieldAndAWrongPasswordShowTheirMessagesAndTheRightPasswordLogsIn() {
        launcher.launch<LoginActivity>()
        launcher.tap(app.getString(R.string.login_option_button_login))
        val screen = launcher.waitForScreen<LoginCredentialsFragment>()
        // The same button is kept and clicked for every attempt on this one screen.
        val login = screen.binding!!.secondaryButton

        screen.binding!!.usernameView.setText(launcher.gateway.userName())
        // Only the user name is filled, so the password field is still empty.
        login.performClick()
        launcher.waitForText(app.getString(R.string.login_error_missing_credentials))

        screen.binding!!.passwordEdit.setText("Falsch-2026")
        login.performClick()
        launcher.waitForText(app.getString(R.string.basicauth_failed))
        // A refused login leaves loginResult unset.
        assertNull(app.loginResult)

        // Overwrites the field, so no trace of the wrong password stays.
        screen.binding!!.passwordEdit.setText(launcher.gateway.password())
        login.performClick()
        launcher.tap(app.getString(R.string.cancel)) // the device has a fingerprint sensor: no fingerprint login now
        launcher.next<PrivacySettingsOnboardingActivity>()
        // The login result carries the user name that logged in.
        assertEquals(launcher.gateway.userName(), app.loginResult!!.a1User)
    }

    @Test
    fun aMobileNumberAsUserNameLogsIn() {
        // deepCopy leaves the account of the new MiddlewareStandIn as it is; only the copy gets
        // the number as user name.
        val byNumber = Launcher(app, MiddlewareStandIn().account().deepCopy().put("username", "06641234567"))
        try {
            byNumber.launch<LoginActivity>()
            byNumber.tap(app.getString(R.string.login_option_button_login))
            val screen = byNumber.waitForScreen<LoginCredentialsFragment>()
            screen.binding!!.usernameView.setText("06641234567")
            screen.binding!!.passwordEdit.setText(byNumber.gateway.password())
            screen.binding!!.secondaryButton.performClick()
            byNumber.tap(app.getString(R.string.cancel))
            byNumber.next<PrivacySettingsOnboardingActivity>()
            // The user name comes back exactly as typed.
            assertEquals("06641234567", app.loginResult!!.a1User)
        } finally {
            // Stopped here because tearDown stops only the shared launcher, not this one.
            byNumber.stop()
        }
    }
}
