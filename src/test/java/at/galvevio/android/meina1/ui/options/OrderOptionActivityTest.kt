/*
 * Orders options reached from the free units page's add-on button, then confirms each order at the
 * gateway and in the product page's active options list. orderAndFindListed holds the shared tail
 * of that path. It opens the group, presses order, checks the order screen's layout and confirms.
 * It then reads the line's active offer ids, closes the success page and hands its result back.
 * Finally it steps back to the product page and opens the active options list. One test edits the
 * account so the options sit behind the customer password and enters a wrong password before the
 * right one. The last test checks a prepaid offer's monthly label.
 */
package at.galvevio.android.meina1.ui.options

import android.view.View
import android.widget.EditText
import android.widget.TextView
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.clickText
import at.galvevio.android.meina1.lineData
import at.galvevio.android.meina1.loggedInGateway
import at.galvevio.android.meina1.openProductPage
import at.galvevio.android.meina1.openFreeUnits
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.returnResult
import at.galvevio.android.meina1.startedActivity
import at.galvevio.android.meina1.textsIn
import at.galvevio.android.meina1.ui.core.GeneralSuccessOverlayFragment
import at.galvevio.android.meina1.ui.core.MainPageActivity
import at.galvevio.android.meina1.ui.core.MeinA1Application
import at.galvevio.android.meina1.ui.product.ProductFragment
import at.galvevio.android.meina1.ui.settings.EnterKKWOverlayActivity
import at.galvevio.android.meina1.viewsIn
import at.galvevio.android.meina1.waitUntil
import com.fasterxml.jackson.databind.node.ObjectNode
import com.google.android.material.textfield.TextInputLayout
import middleware.MiddlewareStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/**
 * An offer of the available options, opened by the free units page's add-on button, is ordered and then listed
 * among the active options: without the customer password (OPT-AVL, OPT-ADD) the options behind it stay unlisted; on a
 * line that offers its options only with it (OPT-AVL-KKW, OPT-ADD-KKW) a wrong password is refused, the right one
 * lists them all. A recurring offer of the prepaid line is labelled monthly.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h3000dp")
class OrderOptionActivityTest {

    private val app = RuntimeEnvironment.getApplication() as MeinA1Application
    private lateinit var gateway: MiddlewareStandIn

    @After
    fun tearDown() {
        gateway.stop()
        resetApp()
    }

    @Test
    fun anOfferIsOrderedAndListed() {
        gateway = loggedInGateway(app)
        val main = Robolectric.buildActivity(MainPageActivity::class.java).setup().get()
        openAvailableOptions(main)
        // The group label carries its offer count. Without the password, no telephony group is
        // listed.
        waitUntil("the option groups") { "Daten ( 2 )" in textsIn(main.currentFragment?.view) }
        assertFalse(textsIn(main.currentFragment?.view).any { "Telefonie" in it })
        orderAndFindListed(main, "Daten ( 2 )", "Daten Plus 10 GB", "5202")
    }

    @Test
    fun anOfferBehindTheCustomerPasswordIsOrderedWithIt() {
        // Builds its own account and flags the first subscription's options as behind the password
        // before logging in.
        val account = MiddlewareStandIn().account()
        (account.path("subscriptions").path(0).path("data") as ObjectNode).put("OPTIONS-BEHIND-KKW", true)
        gateway = loggedInGateway(app, account)
        val main = Robolectric.buildActivity(MainPageActivity::class.java).setup().get()
        openAvailableOptions(main)

        // Opening the available options on this line starts the password overlay.
        val (kkw, kkwIntent) = startedActivity(main, EnterKKWOverlayActivity::class.java)
        // Types the given password and presses confirm on the overlay.
        fun confirm(password: String) {
            kkw.findViewById<EditText>(R.id.kkw_enter_input)!!.setText(password)
            clickText(kkw.currentFragment?.view, app.getString(R.string.kkw_confirm))
        }
        confirm("0000")
        waitUntil("the wrong password's message") {
            // single fails if the overlay holds no TextInputLayout or more than one. The wrong
            // password must show the incorrect input message as that layout's error.
            viewsIn<TextInputLayout>(kkw.window.decorView).single().error == app.getString(R.string.kkw_incorrect_input_message)
        }
        // After the refusal the overlay must stay open for another try.
        assertFalse(kkw.isFinishing)
        confirm(gateway.account().path("kkw").asText())
        // The right password's result goes back to the main page, which then lists the telephony
        // group as well.
        returnResult(main, kkw, kkwIntent)
        orderAndFindListed(main, "Telefonie ( 1 )", "Ausland 100", "5204")
    }

    /** The free units page's add-on button opens the available options. */
    private fun openAvailableOptions(main: MainPageActivity) {
        val units = openFreeUnits(main)
        waitUntil("the add-on button") { app.getString(R.string.text_additional_purchase_add_on) in textsIn(units.view) }
        clickText(units.view, app.getString(R.string.text_additional_purchase_add_on))
    }

    /** Orders the offer of the group, checks it at the middleware and finds it in the product page's active options. */
    private fun orderAndFindListed(main: MainPageActivity, group: String?, name: String, offerId: String) {
        try {
            // A null group skips opening a group and waits for the offer directly.
            if (group != null) {
                waitUntil("the option groups") { group in textsIn(main.currentFragment?.view) }
                clickText(main.currentFragment?.view, group)
            }
            waitUntil("the group's offers") { name in textsIn(main.currentFragment?.view) }
        } catch (e: AssertionError) {
            // Any AssertionError from these waits is rethrown with every text in the window
            // appended.
            throw AssertionError("${e.message}; shown: ${textsIn(main.window.decorView)}")
        }
        clickText(main.currentFragment?.view, app.getString(R.string.options_order_button))

        val (order, orderIntent) = startedActivity(main, OrderOptionActivity::class.java)
        waitUntil("the offer on the order screen") { textsIn(order.currentFragment?.view).any { name in it } }
        // The option's headline, its price row and the terms box lie one below the other.
        val tops = listOf(R.id.order_option_title, R.id.order_option_recurring_charge, R.id.agb_check)
            .map { IntArray(2).also(order.findViewById<View>(it)!!::getLocationInWindow)[1] }
        // y positions from getLocationInWindow must rise strictly. For example, tops of 100, 260
        // and 420 pass.
        assertTrue("stacked: $tops", tops.zipWithNext().all { (a, b) -> a < b })
        clickText(order.window.decorView, app.getString(R.string.options_order_button))
        waitUntil("the success page") { order.currentFragment is GeneralSuccessOverlayFragment }
        // The order must appear among the line's active options at the gateway, matched by offer
        // id.
        assertTrue(offerId in gateway.lineData("OPT-MYO").path("my").map { it.path("offerId").asText() })
        order.currentFragment!!.requireView().findViewById<View>(R.id.toolbar_primary_button)!!.performClick()
        // The success page is closed, then its result is delivered to the main page.
        returnResult(main, order, orderIntent)

        // Back on the product page, its options row lists the ordered option among the active ones.
        while (main.currentFragment !is ProductFragment) main.onBackPressed().also { waitUntil("back") { true } }
        waitUntil("the options row") { app.getString(R.string.my_btn_options) in textsIn(main.currentFragment?.view) }
        clickText(main.currentFragment?.view, app.getString(R.string.my_btn_options))
        waitUntil("the ordered option in the list") {
            main.currentFragment is ActiveOptionsFragment && textsIn(main.currentFragment?.view).any { name in it }
        }
    }

    @Test
    fun aRecurringOfferOfThePrepaidLineIsLabelledMonthly() {
        gateway = loggedInGateway(app)
        val main = Robolectric.buildActivity(MainPageActivity::class.java).setup().get()
        val product = openProductPage(main, "B.free Smart")
        waitUntil("the options row") { app.getString(R.string.options) in textsIn(product.view) }
        clickText(product.view, app.getString(R.string.options))
        // The row is in the layout before it is wired, so the wait checks for a click listener
        // before clicking.
        waitUntil("the available options row") {
            (main.currentFragment as? MainOptionsFragment)?.view?.findViewById<View>(R.id.product_available_options)?.hasOnClickListeners() == true
        }
        clickText(main.currentFragment?.view, app.getString(R.string.options_title_available_options))
        // The line's only group shows open; Daten 5 GB renews itself (recurring) at 4,00.
        waitUntil("the offer") { "Daten 5 GB" in textsIn(main.currentFragment?.view) }
        // findViewById returns the first matching view in the fragment's tree, which is the label
        // of the first offer laid out there.
        val label = main.currentFragment!!.requireView().findViewById<TextView>(R.id.monthly_charged)!!
        assertEquals(app.getString(R.string.monatlich), label.text.toString())
    }
}
