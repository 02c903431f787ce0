package at.galvevio.android.meina1.ui.kirk.loginoverlay

import android.app.Activity
import android.content.Intent
import app.biometric.BiometricFragment
import at.galvevio.android.meina1.app.controller.LoginController
import at.galvevio.android.meina1.loggedInGateway
import at.galvevio.android.meina1.netperform.FakeAndroidKeyStore
import at.galvevio.android.meina1.util.CredentialStore
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.ui.core.MeinA1Application
import at.galvevio.android.meina1.util.NetworkUtility
import at.galvevio.android.meina1.waitUntil
import java.net.InetAddress
import java.net.UnknownHostException
import kotlin.coroutines.Continuation
import middleware.MiddlewareStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.LooperMode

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

/** J10: confirm with the password before a sensitive change. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = [ShadowNetworkUtility::class])
class KirkLoginOverlayActivityTest {

    private val app = RuntimeEnvironment.getApplication() as MeinA1Application
    private lateinit var gateway: MiddlewareStandIn

    @Before
    fun logIn() {
        FakeAndroidKeyStore.install()
        CredentialStore.preferences = null // the credential store keeps a former test's preferences
        gateway = loggedInGateway(app)
    }

    @After
    fun tearDown() {
        gateway.stop()
        resetApp()
    }

    private fun confirmWith(password: String): Pair<KirkLoginOverlayActivity, KirkLoginOverlayFragment> {
        val intent = Intent(app, KirkLoginOverlayActivity::class.java).putExtra("USERNAME_ARG", gateway.userName())
        val overlay = Robolectric.buildActivity(KirkLoginOverlayActivity::class.java, intent).setup().get()
        lateinit var form: KirkLoginOverlayFragment
        waitUntil("the password form") {
            val shown = overlay.supportFragmentManager.fragments.filterIsInstance<KirkLoginOverlayFragment>().firstOrNull()
            shown?.binding?.let { form = shown }
            shown?.binding != null
        }
        form.binding!!.kirkLoginOverlayPasswordInput.setText(password)
        form.binding!!.kirkLoginOverlayButton.performClick()
        return overlay to form
    }

    @Test
    fun theRightPasswordLogsInAgainWithOkAndOffersBiometricLogin() {
        val before = app.loginResult

        val (overlay, form) = confirmWith(gateway.password())

        waitUntil("the login or an error") {
            shadowOf(overlay).resultCode == Activity.RESULT_OK || !form.binding?.kirkLoginOverlayPasswordError?.text.isNullOrEmpty()
        }
        assertEquals("error ${form.binding?.kirkLoginOverlayPasswordError?.text}", Activity.RESULT_OK, shadowOf(overlay).resultCode)
        // the caller (the tariff change) gets the confirmed customer password as the KirkResponse
        @Suppress("DEPRECATION")
        val response = shadowOf(overlay).resultIntent.getSerializableExtra("KKW_ARG") as at.galvevio.android.meina1.ui.tariff.KirkResponse
        assertEquals(gateway.password(), response.kirkwert)
        assertNotSame(before, app.loginResult)
        assertEquals(gateway.userName(), get<LoginController>(LoginController::class.java).getAuthorizationContext().username)
        // The host has biometrics and nothing is stored yet: the overlay offers biometric login before it closes.
        waitUntil("the biometric offer") { overlay.supportFragmentManager.fragments.any { it is BiometricFragment } }
        assertFalse(overlay.isFinishing)
    }

    @Test
    fun aWrongPasswordIsShownAndKeepsTheSession() {
        val before = app.loginResult

        val (overlay, form) = confirmWith("Falsch-2026")

        waitUntil("the password error") { form.binding!!.kirkLoginOverlayPasswordError.isShown }
        assertFalse(overlay.isFinishing)
        assertSame(before, app.loginResult)
        val context = get<LoginController>(LoginController::class.java).getAuthorizationContext()
        assertEquals(gateway.password(), context.password)
        // The refused check is no forced logout: no re-login alert.
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
    }
}
