package at.galvevio.android.meina1.ui.login.smstan

import android.content.Context
import android.os.Looper
import androidx.fragment.app.Fragment
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.textsIn
import at.galvevio.android.meina1.ui.core.MeinA1Application
import at.galvevio.android.meina1.ui.core.views.ContactPickerFragment
import at.galvevio.android.meina1.ui.login.LoginActivity
import at.galvevio.android.meina1.ui.login.LoginOptionsOverviewFragment
import at.galvevio.android.meina1.util.EnvironmentConfig
import at.galvevio.android.meina1.util.ResourceConfig
import at.galvevio.android.meina1.waitUntil
import at.galvevio.android.meina1.netperform.FakeAndroidKeyStore
import at.galvevio.android.meina1.util.CredentialStore
import at.galvevio.android.meina1.app.controller.LoginController
import at.galvevio.android.meina1.mwc.core.LoginType
import at.galvevio.android.meina1.ui.privacy.settings.PrivacySettingsOnboardingActivity
import org.koin.java.KoinJavaComponent.get
import java.time.Duration
import middleware.MiddlewareStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

/** J4: log in by SMS TAN: the number asks the stand-in for a TAN, the TAN logs in. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class LoginSmsTanRequestFragmentTest {

    private val app = RuntimeEnvironment.getApplication() as MeinA1Application
    private lateinit var gateway: MiddlewareStandIn
    private lateinit var activity: LoginActivity

    @Before
    fun startGateway() {
        FakeAndroidKeyStore.install()
        CredentialStore.preferences = null // the credential store keeps a former test's preferences
        gateway = MiddlewareStandIn()
        app.getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit()
            .putString("GATEWAY_URL", gateway.start(0)).commit()
        EnvironmentConfig.initialize(EnvironmentConfig.environment, app)
        // The app's OAuth consumer, as the build's config names it for the stand-in (it checks tokens, not consumers).
        ResourceConfig.configValues["OAUTH_CONSUMER_KEY"] = "stand-in-consumer"
        ResourceConfig.configValues["OAUTH_CONSUMER_SECRET"] = "stand-in-secret"
    }

    @After
    fun tearDown() {
        gateway.stop()
        resetApp()
    }

    private fun shown(): Fragment? = activity.supportFragmentManager.findFragmentById(R.id.fragment_container_view)
        ?.childFragmentManager?.primaryNavigationFragment

    /** From the login options to the SMS TAN screen; enters the number and asks for the TAN. */
    private fun requestTan(number: String): LoginSmsTanRequestFragment {
        activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        waitUntil("login options") { shown() is LoginOptionsOverviewFragment }
        (shown() as LoginOptionsOverviewFragment).navigateToTanRequest()
        waitUntil("SMS TAN screen") { (shown() as? LoginSmsTanRequestFragment)?.binding != null }
        val screen = shown() as LoginSmsTanRequestFragment
        val picker = screen.childFragmentManager.findFragmentById(R.id.callnumber_form_entry) as ContactPickerFragment
        picker.binding!!.input.setText(number)
        // the number is checked 100 ms after the last key
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        screen.binding!!.button.performClick()
        return screen
    }

    @Test
    fun theAccountsNumberOpensTheTanDialogWhereAWrongTanIsRefused() {
        requestTan("+43 664 1234567")
        waitUntil("TAN dialog") { (shown() as? LoginSmsTanConfirmDialogFragment)?.binding != null }
        val dialog = shown() as LoginSmsTanConfirmDialogFragment
        assertTrue(dialog.binding!!.message.text.startsWith("+436641234567"))

        dialog.binding!!.tanInput.setText("000000")
        dialog.binding!!.confirmButton.performClick()

        waitUntil("refusal") { textsIn(dialog.binding!!.notification).isNotEmpty() }
        assertNull(app.loginResult)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun theAccountsTanLogsInByOAuthAndGoesOnToThePrivacyOnboarding() {
        requestTan("+43 664 1234567")
        waitUntil("TAN dialog") { (shown() as? LoginSmsTanConfirmDialogFragment)?.binding != null }
        val dialog = shown() as LoginSmsTanConfirmDialogFragment

        dialog.binding!!.tanInput.setText(gateway.account().path("tan").asText())
        dialog.binding!!.confirmButton.performClick()

        // the token the TAN brought signs the calls after it (subscriptions, config)
        waitUntil("the next screen") { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(PrivacySettingsOnboardingActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        assertNotNull(app.loginResult)
        val context = get<LoginController>(LoginController::class.java).getAuthorizationContext()
        assertEquals(LoginType.OAUTH_AUTOLOGIN, context.loginType)
        assertEquals(gateway.account().path("oauthToken").asText(), context.oAuthToken)
    }
}
