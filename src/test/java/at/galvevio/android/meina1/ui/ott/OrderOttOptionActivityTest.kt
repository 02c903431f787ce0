package at.galvevio.android.meina1.ui.ott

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
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/** J34: the Netflix line's option is ordered from its product page (OTT-OPT-AVL, OTT-OPT-ADD). */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h3000dp")
class OrderOttOptionActivityTest {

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

    private fun activeOptions() =
        gateway.account().path("subscriptions").path(3).path("data").path("OTT-OPT-MY").path("activeOptions").map { it.path("optionId").asText() }

    @Test
    fun theOttOptionIsOrdered() {
        val main = Robolectric.buildActivity(MainPageActivity::class.java).setup().get()
        val product = openProductPage(main, "Netflix Standard")
        try {
            waitUntil("the option offer") { app.getString(R.string.booking_details) in textsIn(product.view) }
        } catch (e: AssertionError) {
            throw AssertionError(textsIn(main.window.decorView).toString(), e)
        }
        clickText(product.view, app.getString(R.string.booking_details))

        val (order, _) = startedActivity(main, OrderOttOptionActivity::class.java)
        waitUntil("the option on the order screen") { "Zusatzmitglied" in textsIn(order.currentFragment?.view) }
        clickText(order.window.decorView, app.getString(R.string.options_order_button))
        waitUntil("the success screen") { order.currentFragment is GeneralSuccessOverlayFragment }
        assertEquals(listOf("NFX-EXTRA"), activeOptions())
    }
}
