/*
 * Follows the data free unit's add-on button through the gate activity it starts. The gate starts
 * the order screen for a data-up offer. If the account flags the line's options as behind the
 * customer password, it starts the password overlay first and passes the entered password to the
 * order. Results travel back in the reverse order of the launches: the order screen to the gate,
 * then the gate to the main page, which then shows the available options. tapDataAddOn holds the
 * shared path from the main page to the tap.
 */
package at.galvevio.android.meina1.ui.options

import android.view.View
import android.widget.EditText
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.clickText
import at.galvevio.android.meina1.openFreeUnits
import at.galvevio.android.meina1.lineData
import at.galvevio.android.meina1.loggedInGateway
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.returnResult
import at.galvevio.android.meina1.startedActivity
import at.galvevio.android.meina1.textsIn
import at.galvevio.android.meina1.ui.core.GeneralSuccessOverlayFragment
import at.galvevio.android.meina1.ui.core.MainPageActivity
import at.galvevio.android.meina1.ui.core.MeinA1Application
import at.galvevio.android.meina1.ui.freeunits.FreeUnitsDetailFragment
import at.galvevio.android.meina1.ui.settings.EnterKKWOverlayActivity
import at.galvevio.android.meina1.waitUntil
import com.fasterxml.jackson.databind.node.ObjectNode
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

/** Buy more data from a free unit's in-app add-on button through the data-up gate (OPT-AVL-DATA-UP, OPT-ADD). */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h3000dp")
class CheckUpSellingOptionsActivityTest {

    /**
     * Robolectric's application cast to the app class, for string lookups and login.
     */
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

    /**
     * Walks the full round trip, from the tap to the order and back to the options page.
     */
    @Test
    fun theAddOnButtonOrdersTheFirstDataUpOfferAndOpensTheOptions() {
        val main = tapDataAddOn()

        // The gate opens the order of the first data-up offer.
        val (gate, gateIntent) = startedActivity(main, CheckUpSellingOptionsActivity::class.java)
        val (order, orderIntent) = startedActivity(gate, OrderOptionActivity::class.java)
        // The gate passes the offer id to the order screen under OFFER_ID_ARG.
        assertEquals("5202", orderIntent.getStringExtra("OFFER_ID_ARG"))
        waitUntil("the offer on the order screen") { textsIn(order.currentFragment?.view).any { "Daten Plus 10 GB" in it } }
        clickText(order.window.decorView, app.getString(R.string.options_order_button))
        waitUntil("the success overlay") { order.currentFragment is GeneralSuccessOverlayFragment }
        // The gateway lists the order among the line's active options, matched by offer id.
        assertTrue("5202" in gateway.lineData("OPT-MYO").path("my").map { it.path("offerId").asText() })

        // Closing the success page: the order's answer goes back through the gate (200) to the free unit, which opens the options.
        order.currentFragment!!.requireView().findViewById<View>(R.id.toolbar_primary_button)!!.performClick()
        // The order's result goes to the gate first. Waiting for isFinishing ensures the gate has
        // finished before its result code is read and passed on to the main page.
        returnResult(gate, order, orderIntent)
        waitUntil("the gate to finish") { gate.isFinishing }
        assertEquals(200, shadowOf(gate).resultCode)
        returnResult(main, gate, gateIntent)
        waitUntil("the options") { main.currentFragment is AvailableOptionsFragment }
    }

    @Test
    fun behindTheCustomerPasswordTheGateOrdersTheDataUpOfferWithIt() {
        // The default gateway is stopped before a new one serves the edited account. The field is
        // reassigned so that tearDown stops the new gateway.
        gateway.stop()
        val account = MiddlewareStandIn().account()
        (account.path("subscriptions").path(0).path("data") as ObjectNode).put("OPTIONS-BEHIND-KKW", true)
        gateway = loggedInGateway(app, account)
        val main = tapDataAddOn()

        // Only the customer password opens the data-up offers (OPT-AVL-DATA-UP-KKW): the gate asks for it, then orders with it.
        val (gate, _) = startedActivity(main, CheckUpSellingOptionsActivity::class.java)
        val (kkw, kkwIntent) = startedActivity(gate, EnterKKWOverlayActivity::class.java)
        // The password typed is read from the gateway's account, so the test follows whatever
        // value that account holds.
        kkw.findViewById<EditText>(R.id.kkw_enter_input)!!.setText(gateway.account().path("kkw").asText())
        clickText(kkw.currentFragment?.view, app.getString(R.string.kkw_confirm))
        // The overlay's result must reach the gate before the gate starts the order screen.
        returnResult(gate, kkw, kkwIntent)
        val (order, orderIntent) = startedActivity(gate, OrderOptionActivity::class.java)
        // The order screen receives the same password under KKW_ARG.
        assertEquals(gateway.account().path("kkw").asText(), orderIntent.getStringExtra("KKW_ARG"))
        waitUntil("the offer on the order screen") { textsIn(order.currentFragment?.view).any { "Daten Plus 10 GB" in it } }
    }

    /** From the main page, opens the data free unit and taps its add-on button. */
    private fun tapDataAddOn(): MainPageActivity {
        val main = Robolectric.buildActivity(MainPageActivity::class.java).setup().get()
        val units = openFreeUnits(main)
        waitUntil("the data free unit") { "Daten Österreich" in textsIn(units.view) }
        clickText(units.view, "Daten Österreich")
        // The button text is looked for only on the free unit's detail fragment.
        waitUntil("the add-on button") { (main.currentFragment as? FreeUnitsDetailFragment)?.view.let { "Daten nachkaufen" in textsIn(it) } }
        clickText(main.currentFragment!!.view, "Daten nachkaufen")
        return main
    }
}
