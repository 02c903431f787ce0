/*
 * Runs the fingerprint login under Robolectric, where the biometric manager's shadow reports that
 * authentication is possible. fingerAccepted uses reflection on the androidx BiometricViewModel to
 * call the prompt's client callback with a success result. logInAndStoreTheLoginWithTheFinger
 * performs the password login, accepts the offer and answers the prompt, and both tests build on
 * it. The first test checks the stored credentials and a single onboarding start. The second
 * changes the password at the gateway, ends its sessions and expects a fingerprint login to fall
 * back to the password screen with an error.
 */
package at.galvevio.android.meina1.ui.login.biometrics

import android.hardware.biometrics.BiometricManager
import android.os.Looper
import java.time.Duration
import androidx.biometric.BiometricPrompt
import androidx.biometric.BiometricViewModel
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import at.galvevio.android.meina1.Launcher
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.ui.core.MeinA1Application
import at.galvevio.android.meina1.ui.login.LoginActivity
import at.galvevio.android.meina1.ui.login.credentials.LoginCredentialsArgs
import at.galvevio.android.meina1.ui.login.credentials.LoginCredentialsFragment
import at.galvevio.android.meina1.ui.privacy.settings.PrivacySettingsOnboardingActivity
import at.galvevio.android.meina1.util.CredentialStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager

/**
 * On a device with a fingerprint sensor the password login offers the fingerprint login; accepted, the finger
 * that answers the prompt stores the login for the fingerprint screen, and the app goes on once.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class LoginBiometricFragmentTest {

    private val app = RuntimeEnvironment.getApplication() as MeinA1Application
    private val launcher = Launcher(app)

    @After
    fun tearDown() {
        launcher.stop()
        resetApp()
    }

    /** The sensor accepts the finger: the prompt's callback gets the cipher it was shown with. */
    private fun fingerAccepted(activity: FragmentActivity) {
        // Scoped to the activity, the provider returns the view model that the prompt uses there,
        // so the callback and crypto object the app set are found.
        val prompt = ViewModelProvider(activity)[BiometricViewModel::class.java]
        // getCryptoObject and getClientCallback are not public, hence getDeclaredMethod with
        // isAccessible; a method renamed in the biometric library makes this throw
        // NoSuchMethodException.
        fun call(name: String): Any? = BiometricViewModel::class.java.getDeclaredMethod(name).apply { isAccessible = true }.invoke(prompt)
        // The result constructor is not public either; it gets the prompt's own crypto object and
        // the biometric result type, so the callback receives the cipher it was shown with.
        val result = BiometricPrompt.AuthenticationResult::class.java
            .getDeclaredConstructor(BiometricPrompt.CryptoObject::class.java, Int::class.javaPrimitiveType)
            .apply { isAccessible = true }
            .newInstance(call("getCryptoObject"), BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC)
        (call("getClientCallback") as BiometricPrompt.AuthenticationCallback).onAuthenticationSucceeded(result)
    }

    /** Logs in with user name and password and accepts the offer of the fingerprint login with the finger. */
    private fun logInAndStoreTheLoginWithTheFinger() {
        // Set before the launch, so the app sees a usable sensor when it decides whether to offer
        // the fingerprint login.
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
        val login = launcher.launch<LoginActivity>()
        launcher.tap(app.getString(R.string.login_option_button_login))
        val screen = launcher.waitForScreen<LoginCredentialsFragment>()
        screen.binding!!.usernameView.setText(launcher.gateway.userName())
        screen.binding!!.passwordEdit.setText(launcher.gateway.password())
        // secondaryButton submits the entered credentials.
        screen.binding!!.secondaryButton.performClick()

        // Accepting the offer dialog brings up the prompt.
        launcher.tap(app.getString(R.string.biometric_dialog_button))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the prompt waits for the finger
        // peekNextStartedActivity reads without removing, so a start queued here would remain for
        // later reads.
        assertNull("the app went on before the finger", shadowOf(app).peekNextStartedActivity())
        // Given the LoginActivity from launch, whose view model holds the prompt.
        fingerAccepted(login)
    }

    @Test
    fun theAcceptedOfferStoresTheLoginWithTheFingerAndGoesOnOnce() {
        logInAndStoreTheLoginWithTheFinger()

        launcher.next<PrivacySettingsOnboardingActivity>()
        // Both checks read the credential store directly, after the finger has answered.
        assertTrue(CredentialStore.hasStoredCredentials(app))
        assertEquals(launcher.gateway.userName(), CredentialStore.getUsername(app))
        // Another second on the main looper gives a second start the chance to appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertNull("the onboarding started twice", shadowOf(app).nextStartedActivity)
    }

    @Test
    fun aFingerprintLoginTheGatewayRefusesLeavesForThePasswordLoginWithItsError() {
        logInAndStoreTheLoginWithTheFinger()
        launcher.next<PrivacySettingsOnboardingActivity>()
        // The gateway's account gets a new password, so the stored one no longer matches.
        launcher.gateway.account().put("password", "changed-elsewhere-2026") // the password was changed elsewhere
        launcher.gateway.endSessions()

        val login = launcher.launch<LoginActivity>()
        // With credentials stored, the new launch lands on the fingerprint screen.
        launcher.waitForScreen<LoginBiometricFragment>()
        launcher.tap(app.getString(R.string.login_biometric_button_login))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the prompt waits for the finger
        fingerAccepted(login)

        val screen = launcher.waitForScreen<LoginCredentialsFragment>()
        // The error reaches the credentials screen in its navigation arguments.
        val error = LoginCredentialsArgs.fromBundle(screen.requireArguments()).errorString
        // The text "null" is refused as well as null and empty, so a null turned into a string
        // does not pass.
        assertTrue("the error: $error", !error.isNullOrEmpty() && error != "null")
    }
}
