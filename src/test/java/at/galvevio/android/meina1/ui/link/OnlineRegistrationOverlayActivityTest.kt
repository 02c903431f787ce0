package at.galvevio.android.meina1.ui.link

import android.webkit.WebView
import android.widget.Button
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.fetchedRemoteConfig
import at.galvevio.android.meina1.loggedInGateway
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.ui.core.MeinA1Application
import at.galvevio.android.meina1.ui.settings.RegisterWebviewOverlayActivity
import at.galvevio.android.meina1.waitUntil
import middleware.MiddlewareStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

/** J18: online registration: the overlay's button opens the registration page in a web view. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class OnlineRegistrationOverlayActivityTest {

    private val app = RuntimeEnvironment.getApplication() as MeinA1Application
    private lateinit var gateway: MiddlewareStandIn

    @Before
    fun logIn() {
        gateway = loggedInGateway(app)
    }

    @After
    fun tearDown() {
        fetchedRemoteConfig("account_register_url" to "")
        gateway.stop()
        resetApp()
    }

    @Test
    fun theRegistrationButtonOpensTheRegisterPageFromTheRemoteConfig() {
        fetchedRemoteConfig("account_register_url" to "https://www.portal.example/registrieren")
        val overlay = Robolectric.buildActivity(OnlineRegistrationOverlayActivity::class.java).setup().get()
        waitUntil("the registration screen") { overlay.findViewById<Button>(R.id.button)?.isShown == true }

        overlay.findViewById<Button>(R.id.button)!!.performClick()

        val next = shadowOf(overlay).nextStartedActivity
        assertEquals(RegisterWebviewOverlayActivity::class.java.name, next.component?.className)
        val page = Robolectric.buildActivity(RegisterWebviewOverlayActivity::class.java, next).setup().get()
        waitUntil("the register page") {
            val webView = page.findViewById<WebView>(R.id.webView)
            webView != null && shadowOf(webView).lastLoadedUrl?.startsWith("https://www.portal.example/registrieren") == true
        }
    }
}
