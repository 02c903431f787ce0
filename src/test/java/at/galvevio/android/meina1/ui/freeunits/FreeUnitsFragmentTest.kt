package at.galvevio.android.meina1.ui.freeunits

import at.galvevio.android.meina1.loggedInGateway
import at.galvevio.android.meina1.openFreeUnits
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.textsIn
import at.galvevio.android.meina1.ui.core.MeinA1Application
import at.galvevio.android.meina1.waitUntil
import middleware.MiddlewareStandIn
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/** J37: the free units of the mobile line (FUC-GET-MOBILE), opened from its product page. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h3000dp")
class FreeUnitsFragmentTest {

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
    fun theFreeUnitsAreListed() {
        val host = openFreeUnits(app)
        val screen = host.currentFragment as FreeUnitsFragment

        try {
            waitUntil("the account's figures") { textsIn(screen.view).containsAll(listOf("Daten Österreich", "Daten EU")) }
        } catch (e: AssertionError) {
            throw AssertionError(textsIn(host.window.decorView).toString(), e)
        }
    }
}

