package at.galvevio.android.meina1.ui.settings

import android.app.Activity
import android.content.Intent
import android.widget.Button
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.loggedInGateway
import at.galvevio.android.meina1.preloadProductPageServices
import at.galvevio.android.meina1.waitUntil
import at.galvevio.android.meina1.textsIn
import at.galvevio.android.meina1.viewsIn
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.ui.core.MeinA1Application
import at.galvevio.android.meina1.ui.settings.callsandforwarding.CallForwardingOverlayActivity
import middleware.MiddlewareStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

/** J45: the PUKs of the line's SIM cards, shown after the customer password (PUK-KKW). */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class PukFragmentTest {

    private val app = RuntimeEnvironment.getApplication() as MeinA1Application
    private lateinit var gateway: MiddlewareStandIn

    @Before
    fun logIn() {
        gateway = loggedInGateway(app)
        preloadProductPageServices()
    }

    @After
    fun tearDown() {
        gateway.stop()
        resetApp()
    }

    @Test
    fun thePuksAreShownAfterTheKkw() {
        val activity = Robolectric.buildActivity(CallForwardingOverlayActivity::class.java).setup().get()
        val screen = PukFragment()
        activity.showFragment(screen, false)
        val pukButton = app.getString(R.string.puk_button)
        waitUntil("the PUK button") { viewsIn<Button>(screen.view).any { it.text.toString() == pukButton } }

        viewsIn<Button>(screen.view).first { it.text.toString() == pukButton }.performClick()
        // Only the KKW path is offered: the overlay asks for the customer password first.
        waitUntil("the KKW overlay") { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(EnterKKWOverlayActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        screen.onActivityResult(456, Activity.RESULT_OK, Intent().putExtra("KKW_ARG", gateway.account().path("kkw").asText()))

        waitUntil("the main card's PUK") { textsIn(screen.view).any { "27183457" in it } }
        assertTrue(textsIn(screen.view).any { "31415926" in it })
    }
}
