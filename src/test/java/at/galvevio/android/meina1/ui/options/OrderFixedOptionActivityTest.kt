/*
 * Orders the security hub's online protection for the fixed line and checks the fixed line's
 * available options page. The first test goes from the security card to the booked products and
 * then to the online product page, whose row for the fixed line starts the fixed order activity.
 * After the order it reads the offerings booked under the fixed line's internet product at the
 * gateway. The second test goes from the fixed line's product page to its available options. It
 * checks that the opened option names its monthly charge and shows no one-time setup fee.
 */
package at.galvevio.android.meina1.ui.options

import android.view.View
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.clickText
import at.galvevio.android.meina1.loggedInGateway
import at.galvevio.android.meina1.openProductPage
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.startedActivity
import at.galvevio.android.meina1.textsIn
import at.galvevio.android.meina1.ui.core.GeneralSuccessOverlayFragment
import at.galvevio.android.meina1.ui.core.MainPageActivity
import at.galvevio.android.meina1.ui.core.MeinA1Application
import at.galvevio.android.meina1.ui.securityHub.SecurityHubOnlineProductFragment
import at.galvevio.android.meina1.ui.securityHub.SecurityHubProductOverviewFragment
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/** The security hub orders its protection for the fixed line on the fixed order overlay (FXDPROD-AVL, FXDPROD-ADD). */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h3000dp")
class OrderFixedOptionActivityTest {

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
     * Picks the first subscription whose data holds the FXDPROD-MYP key and reads it again on
     * every call. If no subscription has that key, first throws and the test fails.
     */
    private fun fixedLine() = gateway.account().path("subscriptions").first { it.path("data").has("FXDPROD-MYP") }.path("data")

    @Test
    fun orderingTheFixedOptionAddsItToTheProduct() {
        val main = Robolectric.buildActivity(MainPageActivity::class.java).setup().get()
        val securityCard = app.getString(R.string.security_hub_title)
        waitUntil("the security card") { securityCard in textsIn(main.currentFragment?.view) }
        clickText(main.currentFragment!!.view, securityCard)
        waitUntil("the booked products") { "Internetschutz" in textsIn((main.currentFragment as? SecurityHubProductOverviewFragment)?.view) }
        clickText(main.currentFragment!!.view, "Internetschutz")
        // The online protection page offers it to the fixed line, by its address.
        waitUntil("the fixed line's offer") { "Musterstraße 1/2" in textsIn((main.currentFragment as? SecurityHubOnlineProductFragment)?.view) }
        // Clicking the fixed line's offer row starts the order activity that is picked up below.
        clickText(main.currentFragment!!.view, "Musterstraße 1/2")

        // The intent is dropped because this test never hands a result back.
        val (order, _) = startedActivity(main, OrderFixedOptionActivity::class.java)
        waitUntil("the option's name on the order screen") { textsIn(order.currentFragment?.view).any { "Internetschutz" in it } }
        // The headline, the price row and the terms box lie one below the other.
        val tops = listOf(R.id.title_text, R.id.order_option_charge, R.id.agb_check)
            .map { IntArray(2).also(order.findViewById<View>(it)!!::getLocationInWindow)[1] }
        // y positions must rise strictly, so tops of 120, 300 and 480 pass, while two equal tops
        // or any reversed pair fail.
        assertTrue("stacked: $tops", tops.zipWithNext().all { (a, b) -> a < b })
        clickText(order.window.decorView, app.getString(R.string.options_order_button))
        waitUntil("the success overlay") { order.currentFragment is GeneralSuccessOverlayFragment }

        val booked = fixedLine().path("FXDPROD-MYP").path("internetFixed").path("options").map { it.path("offeringId").asText() }
        // The list must equal this single offering, so any other option already booked there would
        // also fail the test.
        assertEquals(listOf("OFF-SEC-NET-1"), booked)
    }

    @Test
    fun theFixedLinesAvailableOptionsNameTheirPrices() {
        val main = Robolectric.buildActivity(MainPageActivity::class.java).setup().get()
        val product = openProductPage(main, "Internet 150 + Festnetz")
        waitUntil("the options row") { app.getString(R.string.options) in textsIn(product.view) }
        clickText(product.view, app.getString(R.string.options))
        waitUntil("the available options button") { app.getString(R.string.options_title_available_options) in textsIn(main.currentFragment?.view) }
        clickText(main.currentFragment?.view, app.getString(R.string.options_title_available_options))
        waitUntil("the options") { "Internetschutz" in textsIn(main.currentFragment?.view) }
        clickText(main.currentFragment?.view, "Internetschutz")
        // The opened option's monthly price is named; no nameless rows.
        waitUntil("the option's price row") { app.getString(R.string.recurring_charge) in textsIn(main.currentFragment?.view) }
        // The one-time setup fee label must not appear anywhere on the opened option.
        assertTrue(textsIn(main.currentFragment?.view).toString(), app.getString(R.string.setup_fee_one_time) !in textsIn(main.currentFragment?.view))
    }
}
