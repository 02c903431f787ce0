package at.galvevio.android.meina1.ui.ott

import android.view.View
import com.fasterxml.jackson.databind.node.ArrayNode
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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/** The Netflix line's option is ordered from its product page (OTT-OPT-AVL, OTT-OPT-ADD) and cancelled from its TV options row (OTT-OPT-CANCEL). */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h3000dp")
class OrderOttOptionActivityTest {

    /**
     * The one application instance the helpers and string lookups share for the whole test class.
     */
    private val app = RuntimeEnvironment.getApplication() as MeinA1Application
    private lateinit var gateway: MiddlewareStandIn

    @Before
    fun logIn() {
        // A fresh gateway for each test, because both tests read its account data and the cancel
        // test edits it.
        gateway = loggedInGateway(app)
    }

    @After
    fun tearDown() {
        // The gateway is stopped before resetApp clears the app's state.
        gateway.stop()
        resetApp()
    }

    /**
     * The fourth subscription (index 3) of the account. Jackson's path returns a missing node
     * instead of throwing when a key or index is absent.
     */
    private fun ottLine() = gateway.account().path("subscriptions").path(3).path("data")

    /**
     * A missing node here makes the ArrayNode cast in the cancel test throw, which stops the test
     * before any screen is built.
     */
    private fun activeOptions() = ottLine().path("OTT-OPT-MY").path("activeOptions")

    @Test
    fun theOttOptionIsOrdered() {
        val main = Robolectric.buildActivity(MainPageActivity::class.java).setup().get()
        val product = openProductPage(main, "Netflix Standard")
        // On a timeout, every text on the main window goes into the failure message, so a wrong
        // page shows up in the report.
        try {
            waitUntil("the option offer") { app.getString(R.string.booking_details) in textsIn(product.view) }
        } catch (e: AssertionError) {
            throw AssertionError(textsIn(main.window.decorView).toString(), e)
        }
        clickText(product.view, app.getString(R.string.booking_details))

        // The intent is kept for returnResult, which needs it to deliver the order's outcome to
        // the main page.
        val (order, intent) = startedActivity(main, OrderOttOptionActivity::class.java)
        waitUntil("the option on the order screen") { "Zusatzmitglied" in textsIn(order.currentFragment?.view) }
        clickText(order.window.decorView, app.getString(R.string.options_order_button))
        waitUntil("the success screen") { order.currentFragment is GeneralSuccessOverlayFragment }
        // Comparing whole lists checks that exactly one option is active and that it is NFX-EXTRA.
        assertEquals(listOf("NFX-EXTRA"), activeOptions().map { it.path("optionId").asText() })

        // Back on the product page, the booked option's row replaces the offer.
        order.currentFragment!!.requireView().findViewById<View>(R.id.toolbar_primary_button)!!.performClick()
        // Without handing the result back, the product page would not be expected to swap the
        // offer for the booked row.
        returnResult(main, order, intent)
        waitUntil("the booked option's row") { app.getString(R.string.change) in textsIn(product.view) }
    }

    @Test
    fun theActiveOttOptionIsCancelled() {
        (activeOptions() as ArrayNode).add((ottLine().path("OTT-OPT-AVL").path("availableOptions") as ArrayNode).remove(0))
        // The page is built only after the data edit, so it loads the option as already active.
        val main = Robolectric.buildActivity(MainPageActivity::class.java).setup().get()
        val product = openProductPage(main, "Netflix Standard")
        waitUntil("the active option's row") { app.getString(R.string.change) in textsIn(product.view) }
        clickText(product.view, app.getString(R.string.my_tv_options))
        val cancelButton = app.getString(R.string.active_options_netflix_cancel_button)
        // The safe cast yields null while another fragment is current, so the wait keeps going
        // instead of throwing.
        waitUntil("the cancel button") { cancelButton in textsIn((main.currentFragment as? ActiveOptionOttNetflixFragment)?.view) }
        clickText(main.currentFragment!!.view, cancelButton)

        val (cancel, intent) = startedActivity(main, GeneralCancelOptionActivity::class.java)
        // The cancel screen's own button says what it does.
        assertTrue(cancel.findViewById<android.widget.Button>(R.id.general_cancel_option_toolbar)!!.text.isNotBlank())
        clickText(cancel.window.decorView, app.getString(R.string.cancel_confirm_button))
        // After the confirmation, the cancel activity's outcome is passed back to the main page in
        // the same way as after an order.
        returnResult(main, cancel, intent)
        // The option runs to its end date: it is shown with that date and can't be cancelled again.
        val ends = app.getString(R.string.active_option_addition_cancellation_hint, "")
        waitUntil("the cancelled option") { textsIn(main.currentFragment?.view).any { it.startsWith(ends) && it.endsWith("2027") } }
        assertFalse(cancelButton in textsIn(main.currentFragment?.view))
        assertTrue(activeOptions().path(0).has("terminationDate"))
    }
}
