package at.galvevio.android.meina1.ui.options

import android.view.View
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.clickText
import at.galvevio.android.meina1.lineData
import at.galvevio.android.meina1.loggedInGateway
import at.galvevio.android.meina1.openFreeUnits
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.returnResult
import at.galvevio.android.meina1.startedActivity
import at.galvevio.android.meina1.textsIn
import at.galvevio.android.meina1.ui.core.GeneralSuccessOverlayFragment
import at.galvevio.android.meina1.ui.core.MainPageActivity
import at.galvevio.android.meina1.ui.core.MeinA1Application
import at.galvevio.android.meina1.ui.product.ProductFragment
import at.galvevio.android.meina1.waitUntil
import middleware.MiddlewareStandIn
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/** J29: an offer of the available options (OPT-AVL), opened by the free units page's add-on button, is ordered (OPT-ADD) and then listed among the active options. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h3000dp")
class OrderOptionActivityTest {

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
    fun anOfferIsOrderedAndListed() {
        val main = Robolectric.buildActivity(MainPageActivity::class.java).setup().get()
        // The free units page's add-on button opens the available options.
        val units = openFreeUnits(main)
        waitUntil("the add-on button") { app.getString(R.string.text_additional_purchase_add_on) in textsIn(units.view) }
        clickText(units.view, app.getString(R.string.text_additional_purchase_add_on))

        try {
            waitUntil("the option groups") { "Daten ( 2 )" in textsIn(main.currentFragment?.view) }
            clickText(main.currentFragment?.view, "Daten ( 2 )")
            waitUntil("the group's offers") { "Daten Plus 10 GB" in textsIn(main.currentFragment?.view) }
        } catch (e: AssertionError) {
            throw AssertionError("${e.message}; shown: ${textsIn(main.window.decorView)}")
        }
        clickText(main.currentFragment?.view, app.getString(R.string.options_order_button))

        val (order, orderIntent) = startedActivity(main, OrderOptionActivity::class.java)
        waitUntil("the offer on the order screen") { textsIn(order.currentFragment?.view).any { "Daten Plus 10 GB" in it } }
        clickText(order.window.decorView, app.getString(R.string.options_order_button))
        waitUntil("the success page") { order.currentFragment is GeneralSuccessOverlayFragment }
        assertTrue("5202" in gateway.lineData("OPT-MYO").path("my").map { it.path("offerId").asText() })
        order.currentFragment!!.requireView().findViewById<View>(R.id.toolbar_primary_button)!!.performClick()
        returnResult(main, order, orderIntent)

        // Back on the product page, its options row lists the ordered option among the active ones.
        while (main.currentFragment !is ProductFragment) main.onBackPressed().also { waitUntil("back") { true } }
        waitUntil("the options row") { app.getString(R.string.my_btn_options) in textsIn(main.currentFragment?.view) }
        clickText(main.currentFragment?.view, app.getString(R.string.my_btn_options))
        waitUntil("the ordered option in the list") {
            main.currentFragment is ActiveOptionsFragment && textsIn(main.currentFragment?.view).any { "Daten Plus 10 GB" in it }
        }
    }
}
