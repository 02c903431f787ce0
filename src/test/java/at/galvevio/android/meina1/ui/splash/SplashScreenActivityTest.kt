package at.galvevio.android.meina1.ui.splash

import android.net.ConnectivityManager
import at.galvevio.android.meina1.Launcher
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.app.controller.LoginController
import at.galvevio.android.meina1.mwc.core.LoginType
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.textsIn
import at.galvevio.android.meina1.ui.core.MainPageActivity
import at.galvevio.android.meina1.ui.core.MeinA1Application
import at.galvevio.android.meina1.ui.login.LoginActivity
import at.galvevio.android.meina1.ui.privacy.settings.PrivacySettingsOnboardingActivity
import at.galvevio.android.meina1.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowLog

/**
 * The app starts at the splash screen: with nothing stored it opens the login; once logged in (by SMS TAN,
 * whose OAuth token the app keeps) a new start logs in with the stored token and opens the main page.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SplashScreenActivityTest {

    private val app = RuntimeEnvironment.getApplication() as MeinA1Application
    private val launcher = Launcher(app)

    @After
    fun tearDown() {
        launcher.stop()
        resetApp()
    }

    @Test
    fun nothingStoredOpensTheLoginAndTheStoredTokenOfALoginOpensTheMainPage() {
        launcher.launch<LoginActivity>()
        launcher.logInByTan()
        launcher.next<PrivacySettingsOnboardingActivity>()
        launcher.tap(app.getString(R.string.privacy_onboarding_save_selection))
        launcher.next<MainPageActivity>()

        // A new start of the app: the splash screen logs in with the stored token.
        val main = launcher.launch<MainPageActivity>()

        val context = get<LoginController>(LoginController::class.java).getAuthorizationContext()
        assertEquals(LoginType.OAUTH_AUTOLOGIN, context.loginType)
        assertEquals(launcher.gateway.account().path("oauthToken").asText(), context.oAuthToken)
        waitUntil("the main page") { textsIn(main.window.decorView).isNotEmpty() }
    }

    @Test
    fun withoutTheMonitoringConsentTheStartMonitorsNothing() {
        launcher.launch<LoginActivity>()
        // The monitoring agent logs each start and resume under its tag.
        val agent = ShadowLog.getLogsForTag("AppDynamics").map { it.msg }
        assertTrue(agent.toString(), agent.none { "starting" in it || "resumed" in it })
    }

    @Test
    fun aStartWhileTheNetworksCapabilitiesAreUnknownOpensTheLogin() {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, null)
        launcher.launch<LoginActivity>()
    }
}
