package at.galvevio.android.meina1.ui.login.idaerror

import android.content.Intent
import android.net.Uri
import at.galvevio.android.meina1.Launcher
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.fetchedRemoteConfig
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.ui.core.MeinA1Application
import at.galvevio.android.meina1.ui.core.WebViewOverlayFragment
import at.galvevio.android.meina1.ui.login.LoginActivity
import at.galvevio.android.meina1.ui.privacy.settings.PrivacySettingsOnboardingActivity
import at.galvevio.android.meina1.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

/**
 * Log in with ID Austria: the login opens the gateway's ID Austria page in the browser, which comes back by the
 * app link: with an error the error screen shows (its "Registrieren" opens the registration page), with the login
 * process the app logs in and goes on to the privacy onboarding.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class LoginIdAustriaErrorFragmentTest {

    private val app = RuntimeEnvironment.getApplication() as MeinA1Application
    private val launcher = Launcher(app)

    @After
    fun tearDown() {
        launcher.stop()
        resetApp()
    }

    /** The browser comes back by the app link, which Android hands to the activity that declares it. */
    private fun comeBack(link: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        val handlers = app.packageManager.queryIntentActivities(intent, 0).map { it.activityInfo.name }
        assertEquals(listOf(LoginActivity::class.java.name), handlers) // the login alone, no chooser
        launcher.activity = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
    }

    @Test
    fun theAppLinkShowsIdAustriasErrorOrLogsIn() {
        fetchedRemoteConfig("account_register_url" to REGISTER_PAGE) // the registration page the remote config names
        launcher.launch<LoginActivity>()
        launcher.tap(app.getString(R.string.login_option_button_start_login))
        launcher.tap(app.getString(R.string.login_start_button_id_austria))
        var browser: Intent? = null
        waitUntil("the browser") { shadowOf(app).nextStartedActivity?.also { browser = it } != null }
        assertEquals(Intent.ACTION_VIEW, browser!!.action)
        assertTrue(browser!!.dataString!!.endsWith("oauth/autologin/ida"))

        comeBack("meina1://idaustria?ErrorCode=E-4711")
        launcher.waitForText(app.getString(R.string.id_austria_unknown_error_title))
        launcher.tap(app.getString(R.string.id_austria_error_button_register))
        val page = launcher.waitForScreen<WebViewOverlayFragment>()
        assertEquals(REGISTER_PAGE, page.requireArguments().getString("WEBVIEW_URL_ARG"))

        val gateway = app.getSharedPreferences("MyPref", 0).getString("GATEWAY_URL", "")
        comeBack("meina1://idaustria?ProcessLoginURL=" + Uri.encode("$gateway/oauth/ida/process"))
        launcher.next<PrivacySettingsOnboardingActivity>()
        assertTrue(app.loginResult!!.isLoginSuccess)
    }

    private companion object {
        const val REGISTER_PAGE = "https://www.mobile-portal.example/registrieren"
    }
}
