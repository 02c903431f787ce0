package at.galvevio.android.meina1.ui.settings

import at.galvevio.android.meina1.loggedInGateway
import at.galvevio.android.meina1.preloadProductPageServices
import at.galvevio.android.meina1.waitUntil
import at.galvevio.android.meina1.textsIn
import at.galvevio.android.meina1.lineData
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.ui.core.MeinA1Application
import at.galvevio.android.meina1.ui.settings.callsandforwarding.CallForwardingOverlayActivity
import at.galvevio.android.meina1.ui.settings.multiring.MultiRingOverviewFragment
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.node.ObjectNode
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

/** J43: the multiring overview lists the main card and the extra numbers that ring along (CALLHLR-MUL, CALL-VOIP). */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class MultiRingOverviewTest {

    private val app = RuntimeEnvironment.getApplication() as MeinA1Application
    private lateinit var gateway: MiddlewareStandIn

    @Before
    fun logIn() {
        // The stand-in's account has no multiring set up: the first line gets one extra number.
        val account = MiddlewareStandIn().account().deepCopy()
        val data = account.path("subscriptions").path(0).path("data") as ObjectNode
        val json = ObjectMapper()
        data.set<ObjectNode>("CALLHLR-MUL", json.readTree(
            """{"type": "MOIN", "readOnly": false, "ringMode": "PARALLEL", "active": true, "maxAdditionalCallNumbers": 2,
               "mainCard": {"active": true, "timerStart": 0, "timerDuration": 20},
               "additionalCallNumbers": [{"callNumber": "+436991112233", "orderId": 1, "active": true, "timerStart": 0, "timerDuration": 20}]}"""
        ) as ObjectNode)
        data.set<ObjectNode>("CALL-VOIP", json.readTree("""{"voipEnabled": false}""") as ObjectNode)
        gateway = loggedInGateway(app, account)
        preloadProductPageServices()
    }

    @After
    fun tearDown() {
        gateway.stop()
        resetApp()
    }

    @Test
    fun theMainCardAndTheExtraNumberAreListed() {
        val activity = Robolectric.buildActivity(CallForwardingOverlayActivity::class.java).setup().get()
        val screen = MultiRingOverviewFragment()
        activity.showFragment(screen, false)

        waitUntil("the main card and the extra number") {
            val texts = textsIn(screen.view)
            texts.any { "Hauptkarte" in it } && texts.any { it.filter(Char::isDigit).endsWith("6991112233") }
        }
        assertTrue(activity.currentFragment === screen)
    }
}
