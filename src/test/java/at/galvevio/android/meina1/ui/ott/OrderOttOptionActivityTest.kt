package at.galvevio.android.meina1.ui.ott

import android.view.View
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.clickText
import at.galvevio.android.meina1.loggedInGateway
import at.galvevio.android.meina1.openProductPage
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.returnResult
import at.galvevio.android.meina1.startedActivity
import at.galvevio.android.meina1.textsIn
import at.galvevio.android.meina1.ui.core.GeneralSuccessOverlayFragment
import at.galvevio.android.meina1.ui.core.MainPageActivity
import at.galvevio.android.meina1.ui.core.MeinA1Application
import at.galvevio.android.meina1.ui.options.ActiveOptionOttNetflixFragment
import at.galvevio.android.meina1.ui.options.GeneralCancelOptionActivity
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

/** J34: the Netflix line's option is ordered from its product page (OTT-OPT-AVL, OTT-OPT-ADD), listed, and cancelled (OTT-OPT-CANCEL). */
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
    fun theOttOptionIsOrderedListedAndCancelled() {
        val main = Robolectric.buildActivity(MainPageActivity::class.java).setup().get()
        val product = openProductPage(main, "Netflix Standard")
        try {
            waitUntil("the option offer") { app.getString(R.string.booking_details) in textsIn(product.view) }
        } catch (e: AssertionError) {
            throw AssertionError(textsIn(main.window.decorView).toString(), e)
        }
        clickText(product.view, app.getString(R.string.booking_details))

        val (order, orderIntent) = startedActivity(main, OrderOttOptionActivity::class.java)
        waitUntil("the option on the order screen") { "Zusatzmitglied" in textsIn(order.currentFragment?.view) }
        clickText(order.window.decorView, app.getString(R.string.options_order_button))
        waitUntil("the success screen") { order.currentFragment is GeneralSuccessOverlayFragment }
        assertEquals(listOf("NFX-EXTRA"), activeOptions())
        order.currentFragment!!.requireView().findViewById<View>(R.id.toolbar_primary_button)!!.performClick()
        returnResult(main, order, orderIntent)

        // The product page loads again and lists the active option, which is cancelled from its page.
        waitUntil("the active option's row") { app.getString(R.string.change) in textsIn(main.currentFragment?.view) }
        clickText(main.currentFragment?.view, app.getString(R.string.change))
        waitUntil("the active option") {
            main.currentFragment is ActiveOptionOttNetflixFragment && "Zusatzmitglied" in textsIn(main.currentFragment?.view)
        }
        clickText(main.currentFragment?.view, app.getString(R.string.active_options_netflix_cancel_button))
        val (cancel, cancelIntent) = startedActivity(main, GeneralCancelOptionActivity::class.java)
        clickText(cancel.window.decorView, app.getString(R.string.cancel_confirm_button))
        returnResult(main, cancel, cancelIntent)
        waitUntil("the option cancelled") { activeOptions().isEmpty() }
    }
}
