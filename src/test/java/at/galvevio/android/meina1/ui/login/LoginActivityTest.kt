/*
 * Walks LoginActivity's option screen with the Launcher helper, which launches the activity, taps
 * labels and waits for texts and fragments. The test checks the registration overlay for the URL
 * it was handed. Back then returns to the options, and the start-login path is followed to the
 * password screen. The launcher is stopped and the app reset after each test.
 */
package at.galvevio.android.meina1.ui.login

import at.galvevio.android.meina1.Launcher
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.fetchedRemoteConfig
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.textsIn
import at.galvevio.android.meina1.ui.core.MeinA1Application
import at.galvevio.android.meina1.ui.core.WebViewOverlayFragment
import at.galvevio.android.meina1.ui.login.credentials.LoginCredentialsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode

/** The login options: "Anmelden" offers the ways to log in, the register link the registration page. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class LoginActivityTest {

    private val app = RuntimeEnvironment.getApplication() as MeinA1Application
    private val launcher = Launcher(app)

    @After
    fun tearDown() {
        launcher.stop()
        resetApp()
    }

    @Test
    fun theRegisterLinkOpensTheRegistrationPageAndAnmeldenOffersThePasswordLogin() {
        fetchedRemoteConfig("account_register_url" to REGISTER_PAGE) // the registration page the remote config names
        launcher.launch<LoginActivity>()
        launcher.waitForText(app.getString(R.string.login_option_button_login))
        // Counts exact matches, so a duplicated button fails the test as well as a missing one.
        assertEquals(1, textsIn(launcher.screen()).count { it == app.getString(R.string.login_option_button_login) }) // offered once

        launcher.tap(app.getString(R.string.account_register_label))
        // Two taps: first the register label, then the entry with the registration title that it
        // brings up.
        launcher.tap(app.getString(R.string.title_registration))
        val page = launcher.waitForScreen<WebViewOverlayFragment>()
        // The overlay receives its address in the WEBVIEW_URL_ARG argument, which must equal the
        // value seeded above.
        assertEquals(REGISTER_PAGE, page.requireArguments().getString("WEBVIEW_URL_ARG"))
        // Closes the overlay so that the option buttons can be tapped again.
        launcher.activity.onBackPressed()

        launcher.tap(app.getString(R.string.login_option_button_start_login))
        launcher.waitForText(app.getString(R.string.login_start_button_id_austria))
        // The same login label as above, now tapped on the screen reached through the start
        // button.
        launcher.tap(app.getString(R.string.login_option_button_login))
        launcher.waitForScreen<LoginCredentialsFragment>()
    }

    private companion object {
        const val REGISTER_PAGE = "https://www.mobile-portal.example/registrieren"
    }
}
