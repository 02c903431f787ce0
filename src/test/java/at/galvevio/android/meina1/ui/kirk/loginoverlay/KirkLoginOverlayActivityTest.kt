package at.galvevio.android.meina1.ui.kirk.loginoverlay

import android.content.Context
import android.widget.EditText
import androidx.biometric.BiometricViewModel
import androidx.lifecycle.ViewModelProvider
import at.galvevio.android.meina1.Launcher
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.clickText
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.returnResult
import at.galvevio.android.meina1.startedActivity
import at.galvevio.android.meina1.textsIn
import at.galvevio.android.meina1.ui.core.MainPageActivity
import at.galvevio.android.meina1.ui.core.MeinA1Application
import at.galvevio.android.meina1.ui.login.LoginActivity
import at.galvevio.android.meina1.ui.tariff.AvailableTariffFragment
import at.galvevio.android.meina1.ui.tariff.openMyTariff
import at.galvevio.android.meina1.ui.tariff.openTariffChange
import at.galvevio.android.meina1.util.NetworkUtility
import at.galvevio.android.meina1.viewsIn
import at.galvevio.android.meina1.waitUntil
import java.net.InetAddress
import java.net.UnknownHostException
import java.security.KeyStore
import javax.crypto.spec.SecretKeySpec
import kotlin.coroutines.Continuation
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog

/**
 * The test host has no internet: the check's name lookup asks for the host the stand-in runs on (the
 * network the app reaches here) instead of the public host; an unresolvable name still means offline.
 */
@Implements(NetworkUtility::class)
class ShadowNetworkUtility {
    @Implementation
    fun isInternetAvailable(continuation: Continuation<in Boolean>): Any = try {
        InetAddress.getByName("localhost").toString().isNotEmpty()
    } catch (e: UnknownHostException) {
        false
    }
}

/**
 * Logged in by SMS TAN (an OAuth token login), the identity admin asked to change the tariff confirms with the password
 * first: a wrong one is refused with the app's message, the right one shows the tariffs to choose from.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = [ShadowNetworkUtility::class], qualifiers = "w411dp-h3000dp")
class KirkLoginOverlayActivityTest {

    private val app = RuntimeEnvironment.getApplication() as MeinA1Application
    private val launcher = Launcher(app)

    @After
    fun tearDown() {
        launcher.stop()
        resetApp()
    }

    @Test
    fun theTariffChangeAsksForThePasswordAndShowsTheTariffsAfterTheRightOne() {
        app.getSharedPreferences("PrivacyPreferences", Context.MODE_PRIVATE).edit().putBoolean("privacyOnboardingShown", true).commit()
        launcher.launch<LoginActivity>()
        launcher.logInByTan()
        val main = launcher.next<MainPageActivity>()
        openTariffChange(openMyTariff(main))
        val (overlay, intent) = startedActivity(main, KirkLoginOverlayActivity::class.java)
        fun shows(text: String) = text in textsIn(overlay.window.decorView)
        fun confirmWith(password: String) {
            waitUntil("the password field") { viewsIn<EditText>(overlay.window.decorView).isNotEmpty() }
            viewsIn<EditText>(overlay.window.decorView).first().setText(password)
            clickText(overlay.window.decorView, app.getString(R.string.login_credentials_button_login))
        }

        confirmWith("Falsch-2026")
        waitUntil("the wrong password's message") { shows(app.getString(R.string.basicauth_failed)) }
        confirmWith(launcher.gateway.password())
        waitUntil("the fingerprint offer") { shows(app.getString(R.string.biometric_setup_later)) }
        // Setup with a stored key the cipher refuses: a dialog says so; with a usable key the tap asks for the finger.
        val keys = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
        keys.setKeyEntry("secretKey", SecretKeySpec(ByteArray(3), "AES"), null, null)
        clickText(overlay.window.decorView, app.getString(R.string.biometric_enable))
        val error = ShadowDialog.getLatestDialog()
        assertTrue(textsIn(error.window!!.decorView).containsAll(listOf(R.string.biometric_login_error_title, R.string.biometric_login_error_text, R.string.button_understood).map(app::getString)))
        clickText(error.window!!.decorView, app.getString(R.string.button_understood))
        keys.deleteEntry("secretKey")
        clickText(overlay.window.decorView, app.getString(R.string.biometric_enable))
        val prompt = ViewModelProvider(overlay)[BiometricViewModel::class.java]
        assertEquals(app.getString(R.string.biometric_id_title), BiometricViewModel::class.java.getDeclaredMethod("getTitle").apply { isAccessible = true }.invoke(prompt))
        clickText(overlay.window.decorView, app.getString(R.string.biometric_setup_later)) // declined
        returnResult(main, overlay, intent)

        waitUntil("the tariffs to choose from") { "Mobil L" in textsIn((main.currentFragment as? AvailableTariffFragment)?.view) }
    }
}
