/*
 * Checks the app-unavailable dialog fragment on its own. The test seeds two remote-config texts,
 * shows the fragment on a bare ContentHost activity and drains the main looper. It then reads the
 * texts on screen and clicks the button, which must finish the host activity.
 */
package at.galvevio.android.meina1.ui.login

import android.os.Looper
import at.galvevio.android.meina1.ContentHost
import at.galvevio.android.meina1.fetchedRemoteConfig
import at.galvevio.android.meina1.loggedInGateway
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.textsIn
import at.galvevio.android.meina1.ui.core.MeinA1Application
import middleware.MiddlewareStandIn
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The "app unavailable" overlay (nothing opens it): its texts come from the remote config, its button leaves. */
@RunWith(RobolectricTestRunner::class)
class AppUnavailableFragmentTest {

    private val app = RuntimeEnvironment.getApplication() as MeinA1Application
    private lateinit var gateway: MiddlewareStandIn

    @Before
    fun logIn() {
        gateway = loggedInGateway(app)
    }

    @After
    fun tearDown() {
        gateway.stop()
        resetApp()
    }

    @Test
    fun theOverlayShowsTheRemoteConfigsTextsAndItsButtonLeaves() {
        // Seeded before show, so that the fragment finds both values when it builds its view.
        fetchedRemoteConfig("app_unavailable_overlay_title" to "Wartungsarbeiten", "app_unavailable_overlay_text" to "Ab 6 Uhr sind wir wieder da.")
        val host = Robolectric.buildActivity(ContentHost::class.java).setup().get()
        val overlay = AppUnavailableFragment()
        overlay.show(host.supportFragmentManager, null)
        // show only commits the transaction; idling the main looper runs it, so overlay.view and
        // binding exist for the checks below.
        shadowOf(Looper.getMainLooper()).idle()

        // The closing label is fixed text, while the other two come from the remote config.
        assertTrue(textsIn(overlay.view).containsAll(listOf("Wartungsarbeiten", "Ab 6 Uhr sind wir wieder da.", "Schließen")))
        overlay.binding!!.button.performClick()
        // isFinishing turns true once finish has been called on the host.
        assertTrue(host.isFinishing)
    }
}
