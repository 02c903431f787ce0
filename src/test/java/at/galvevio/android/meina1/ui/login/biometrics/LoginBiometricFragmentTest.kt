package at.galvevio.android.meina1.ui.login.biometrics

import android.content.Intent
import android.util.Base64
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.app.LoginResult
import at.galvevio.android.meina1.netperform.FakeAndroidKeyStore
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.ui.core.MeinA1Application
import at.galvevio.android.meina1.ui.login.LoginActivity
import at.galvevio.android.meina1.util.CredentialStore
import at.galvevio.android.meina1.waitUntil
import javax.crypto.Cipher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode

/** J5: with a fingerprint login stored, the login opens at the fingerprint screen, which also lets the user log in with the password. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class LoginBiometricFragmentTest {

    private val app = RuntimeEnvironment.getApplication() as MeinA1Application

    @Before
    fun storeFingerprintLogin() {
        FakeAndroidKeyStore.install()
        CredentialStore.preferences = null // the credential store keeps a former test's preferences
        // what the credentials screen stores once the fingerprint prompt accepted the encryption
        val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
        cipher.init(Cipher.ENCRYPT_MODE, CredentialStore.getOrCreateSecretKey())
        CredentialStore.getPreferences(app)!!.edit().putString("iv", Base64.encodeToString(cipher.iv, Base64.DEFAULT)).commit()
        CredentialStore.saveCredentials(BiometricPrompt.CryptoObject(cipher), "max.muster@mein.example", "Geheim-2026", "Max Muster", app)
    }

    @After
    fun tearDown() = resetApp()

    @Test
    fun aStoredFingerprintLoginOpensTheFingerprintScreenWhichAlsoLeadsToThePasswordLogin() {
        // as the splash screen opens it when no automatic login was possible
        val start = Intent(app, LoginActivity::class.java)
            .putExtra("LOGIN_RESULT_ARG", LoginResult(LoginResult.LoginResultType.AUTOLOGIN_NOT_AVAILABLE))
        val activity = Robolectric.buildActivity(LoginActivity::class.java, start).setup().get()
        fun shown(): Fragment? = activity.supportFragmentManager.findFragmentById(R.id.fragment_container_view)
            ?.childFragmentManager?.primaryNavigationFragment

        waitUntil("fingerprint screen") { (shown() as? LoginBiometricFragment)?.binding != null }
        val screen = shown() as LoginBiometricFragment
        assertEquals(app.getString(R.string.main_biometrics_hello, " Max"), screen.binding!!.titleText.text.toString())

        screen.binding!!.secondaryButton.performClick()

        // through the options, which still hold the start's choice, on to the password login
        waitUntil("password login") {
            activity.findNavController(R.id.fragment_container_view).currentDestination?.id == R.id.loginCredentialsFragment
        }
    }
}
