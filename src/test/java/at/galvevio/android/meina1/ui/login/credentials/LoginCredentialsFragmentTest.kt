package at.galvevio.android.meina1.ui.login.credentials

import android.content.Context
import android.content.DialogInterface
import android.hardware.biometrics.BiometricManager
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.textsIn
import at.galvevio.android.meina1.ui.core.MeinA1Application
import at.galvevio.android.meina1.ui.login.LoginActivity
import at.galvevio.android.meina1.ui.login.LoginOptionsOverviewFragment
import at.galvevio.android.meina1.ui.privacy.settings.PrivacySettingsOnboardingActivity
import at.galvevio.android.meina1.util.EnvironmentConfig
import at.galvevio.android.meina1.waitUntil
import at.galvevio.android.meina1.netperform.FakeAndroidKeyStore
import at.galvevio.android.meina1.util.CredentialStore
import middleware.MiddlewareStandIn
import org.junit.After
import org.junit.Assert.assertEquals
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
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowDialog

/** J3: the user name and password screen logs in at the middleware stand-in. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class LoginCredentialsFragmentTest {

    private val app = RuntimeEnvironment.getApplication() as MeinA1Application
    private lateinit var gateway: MiddlewareStandIn

    @Before
    fun startGateway() {
        FakeAndroidKeyStore.install()
        CredentialStore.preferences = null // the credential store keeps a former test's preferences
        gateway = MiddlewareStandIn()
        app.getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit()
            .putString("GATEWAY_URL", gateway.start(0)).commit()
        EnvironmentConfig.initialize(EnvironmentConfig.environment, app)
    }

    @After
    fun tearDown() {
        gateway.stop()
        resetApp()
    }

    /** Opens the login screen and, from its options, the credentials screen. */
    private fun openCredentials(): LoginCredentialsFragment {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        fun shown(): Fragment? = activity.supportFragmentManager.findFragmentById(R.id.fragment_container_view)
            ?.childFragmentManager?.primaryNavigationFragment
        waitUntil("login options") { shown() is LoginOptionsOverviewFragment }
        (shown() as LoginOptionsOverviewFragment).binding!!.secondaryLoginButton.performClick()
        waitUntil("credentials screen") { (shown() as? LoginCredentialsFragment)?.binding != null }
        return shown() as LoginCredentialsFragment
    }

    private fun LoginCredentialsFragment.logIn(password: String) {
        binding!!.usernameView.setText(gateway.userName())
        binding!!.passwordEdit.setText(password)
        binding!!.secondaryButton.performClick()
    }

    @Test
    fun theRightPasswordLogsInAndAfterTheFingerprintOfferGoesOnToThePrivacyOnboarding() {
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
        val screen = openCredentials()

        screen.logIn(gateway.password())

        // With a fingerprint sensor the login first offers the fingerprint login; the user declines.
        waitUntil("fingerprint offer") { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        waitUntil("next screen") { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(PrivacySettingsOnboardingActivity::class.java.name,
            shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(app.loginResult!!.isLoginSuccess)
    }

    @Test
    fun aWrongPasswordOrAnEmptyFieldShowsItsMessageOnTheScreen() {
        val screen = openCredentials()

        screen.logIn("")
        waitUntil("missing credentials message") {
            textsIn(screen.binding!!.notificationView).contains(app.getString(R.string.login_error_missing_credentials))
        }

        screen.logIn("Falsch-2026")
        waitUntil("refusal message") {
            val texts = textsIn(screen.binding!!.notificationView)
            texts.isNotEmpty() && !texts.contains(app.getString(R.string.login_error_missing_credentials))
        }
        assertNull(app.loginResult)
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
