package at.galvevio.android.meina1.ui.settings

import at.galvevio.android.meina1.loggedInGateway
import at.galvevio.android.meina1.preloadProductPageServices
import at.galvevio.android.meina1.waitUntil
import at.galvevio.android.meina1.textsIn
import at.galvevio.android.meina1.lineData
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.ui.core.MeinA1Application
import at.galvevio.android.meina1.ui.settings.mobilbox.MobilboxActivity
import at.galvevio.android.meina1.ui.settings.mobilbox.MobilboxOverlayFragment
import middleware.MiddlewareStandIn
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode

/** J42: the mobilbox overlay shows the line's greeting (batch MBX-SETTINGS, MBX-GRE, CALLHLR-FWD) and saves (MBX-SET-SETTINGS). */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class MobilboxOverlayTest {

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
    fun theActiveGreetingIsShownAndSavingClosesTheOverlay() {
        val activity = Robolectric.buildActivity(MobilboxActivity::class.java).setup().get()
        val screen = activity.currentFragment as MobilboxOverlayFragment
        // The account's active greeting.
        waitUntil("the greeting Standardansage") { textsIn(screen.view).any { "Standardansage" in it } }

        screen.performPrimaryAction()

        waitUntil("the overlay closes after saving") { activity.isFinishing }
        assertTrue(activity.isFinishing)
    }
}
