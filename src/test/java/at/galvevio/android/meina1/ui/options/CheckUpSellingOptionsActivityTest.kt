package at.galvevio.android.meina1.ui.options

import android.app.Activity
import at.galvevio.android.meina1.clickText
import at.galvevio.android.meina1.openFreeUnits
import at.galvevio.android.meina1.lineData
import at.galvevio.android.meina1.loggedInGateway
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.textsIn
import at.galvevio.android.meina1.ui.core.GeneralSuccessOverlayFragment
import at.galvevio.android.meina1.ui.core.MeinA1Application
import at.galvevio.android.meina1.ui.freeunits.FreeUnitsDetailFragment
import at.galvevio.android.meina1.ui.freeunits.FreeUnitsFragment
import at.galvevio.android.meina1.waitUntil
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/** J31: buy more data from a free unit's in-app add-on button through the data-up gate (OPT-AVL-DATA-UP, OPT-ADD). */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h3000dp")
class CheckUpSellingOptionsActivityTest {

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
    fun theAddOnButtonOrdersTheFirstDataUpOfferAndOpensTheOptions() {
        val host = openFreeUnits(app)
        val units = host.currentFragment as FreeUnitsFragment
        waitUntil("the data free unit") { "Daten Österreich" in textsIn(units.view) }
        clickText(units.view, "Daten Österreich")
        waitUntil("the add-on button") { (host.currentFragment as? FreeUnitsDetailFragment)?.view.let { "Daten nachkaufen" in textsIn(it) } }
        clickText(host.currentFragment!!.view, "Daten nachkaufen")
        waitUntil("the data-up gate") { shadowOf(host).peekNextStartedActivityForResult() != null }
        val gateStart = shadowOf(host).nextStartedActivityForResult
        assertEquals(CheckUpSellingOptionsActivity::class.java.name, gateStart.intent.component?.className)

        // The gate opens the order of the first data-up offer.
        val gate = Robolectric.buildActivity(CheckUpSellingOptionsActivity::class.java, gateStart.intent).setup().get()
        waitUntil("the order screen") { shadowOf(gate).peekNextStartedActivityForResult() != null }
        val orderStart = shadowOf(gate).nextStartedActivityForResult
        assertEquals("5202", orderStart.intent.getStringExtra("OFFER_ID_ARG"))
        val order = Robolectric.buildActivity(OrderOptionActivity::class.java, orderStart.intent).setup().get()
        waitUntil("the offer on the order screen") { textsIn(order.currentFragment?.view).any { "Daten Plus 10 GB" in it } }
        (order.currentFragment as OrderOptionFragment).performPrimaryAction()
        waitUntil("the success overlay") { order.currentFragment is GeneralSuccessOverlayFragment }
        assertTrue("5202" in gateway.lineData("OPT-MYO").path("my").map { it.path("offerId").asText() })

        // The order's answer goes back through the gate (200) to the free unit, which opens the options.
        shadowOf(gate).receiveResult(orderStart.intent, Activity.RESULT_OK, null)
        waitUntil("the gate to finish") { gate.isFinishing }
        assertEquals(200, shadowOf(gate).resultCode)
        shadowOf(host).receiveResult(gateStart.intent, shadowOf(gate).resultCode, shadowOf(gate).resultIntent)
        waitUntil("the options") { host.currentFragment is AvailableOptionsFragment }
    }
}
