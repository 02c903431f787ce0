package at.galvevio.android.meina1.ui.options

import android.graphics.Rect
import android.view.View
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.clickText
import at.galvevio.android.meina1.fetchedRemoteConfig
import at.galvevio.android.meina1.lineData
import at.galvevio.android.meina1.loggedInGateway
import at.galvevio.android.meina1.openProductPage
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.startedActivity
import at.galvevio.android.meina1.switchInRow
import at.galvevio.android.meina1.textsIn
import at.galvevio.android.meina1.ui.core.MainPageActivity
import at.galvevio.android.meina1.ui.core.MeinA1Application
import at.galvevio.android.meina1.ui.smartphoneInsurance.MySmartPhoneInsuranceFragment
import at.galvevio.android.meina1.viewsIn
import at.galvevio.android.meina1.waitUntil
import com.fasterxml.jackson.databind.node.ArrayNode
import com.google.android.material.button.MaterialButton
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

/** The smartphone insurance offered on the product page (SMI-AVL) is ordered (SMI-ORDER). */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h3000dp")
class OrderSmartPhoneInsuranceOptionActivityTest {

    /**
     * The one application instance the helpers and string lookups share for the whole test class.
     */
    private val app = RuntimeEnvironment.getApplication() as MeinA1Application
    /**
     * Set before each test and stopped after it, because the tests both edit and read its line
     * data.
     */
    private lateinit var gateway: MiddlewareStandIn

    @Before
    fun logIn() {
        gateway = loggedInGateway(app)
    }

    @After
    fun tearDown() {
        // Overwrites the 3.5 fee the first test fetched, so that value does not stay in the
        // fetched config for later tests.
        fetchedRemoteConfig("smartphone_insurance_theft_protection_fee" to "-1")
        gateway.stop()
        resetApp()
    }

    @Test
    fun theOfferedInsuranceIsOrderedOnceTheConsentsAreGiven() {
        fetchedRemoteConfig("smartphone_insurance_theft_protection_fee" to "3.5")
        // setup() takes the activity through create, start and resume, so its first fragment can
        // load while the looper runs.
        val main = Robolectric.buildActivity(MainPageActivity::class.java).setup().get()
        val product = openProductPage(main, "Mein Handy")
        // With the looper paused, the offer only shows up once queued work has run, so the test
        // waits for its text rather than checking at once.
        waitUntil("the insurance offer") { app.getString(R.string.menu_my_phone_to_order) in textsIn(product.view) }
        clickText(product.view, app.getString(R.string.menu_my_phone_to_order))
        // The started intent is not needed here, because this flow never hands a result back to
        // the main page.
        val (activity, _) = startedActivity(main, OrderSmartPhoneInsuranceOptionActivity::class.java)
        // The cast throws if the order activity shows some other fragment first, which fails the
        // test at this point.
        val screen = activity.currentFragment as OrderSmartPhoneInsuranceOptionFragment
        waitUntil("the consents") { app.getString(2131953876) in textsIn(screen.view) }

        // The theft protection adds its configured fee to the monthly 7.99.
        switchInRow(screen.view!!, app.getString(2131953882)).performClick()
        // The fee of 3.5 set above plus the monthly 7.99 gives 11.49, which the screen writes with
        // a decimal comma, hence "11,49".
        waitUntil("the price with theft protection") { textsIn(screen.view).any { "11,49" in it } }

        // Ordering without the consents flags them and orders nothing.
        clickText(activity.window.decorView, app.getString(2131953148))
        waitUntil("the consents flagged") { app.getString(2131952076) in textsIn(screen.view) }
        // Zero entries means the refused order reached nothing at the middleware.
        assertEquals(0, gateway.lineData("SMI-MY").path("insurances").size())

        // The communication and privacy consents, then the overlay's order button.
        switchInRow(screen.view!!, app.getString(2131953873)).performClick()
        switchInRow(screen.view!!, app.getString(2131953876)).performClick()
        clickText(activity.window.decorView, app.getString(2131953148))

        // The order is only counted as placed once exactly one insurance is recorded on the line.
        waitUntil("the insurance at the middleware") { gateway.lineData("SMI-MY").path("insurances").size() == 1 }
        // After the order, the insurance is no longer among the ones offered at SMI-AVL.
        assertEquals(0, gateway.lineData("SMI-AVL").path("insurances").size())
    }

    /**
     * Moves the first offered insurance into SMI-MY before the main page is built, so the page
     * loads it as already held.
     */
    @Test
    fun theHeldInsurancesCardShowsItsTwoButtonsApart() {
        (gateway.lineData("SMI-MY").path("insurances") as ArrayNode).add((gateway.lineData("SMI-AVL").path("insurances") as ArrayNode).remove(0))
        val main = Robolectric.buildActivity(MainPageActivity::class.java).setup().get()
        val product = openProductPage(main, "Mein Handy")
        waitUntil("the insurance row") { app.getString(R.string.menu_smartphone_insurance) in textsIn(product.view) }
        clickText(product.view, app.getString(R.string.menu_smartphone_insurance))
        val labels = listOf(R.string.smartphone_insurance_damage_report_button, R.string.smartphone_insurance_more_information).map { app.getString(it) }
        // Both checks are needed, because the labels could otherwise be matched on a fragment that
        // is still on its way out.
        waitUntil("the insurance card") { main.currentFragment is MySmartPhoneInsuranceFragment && textsIn(main.currentFragment?.view).containsAll(labels) }

        // Both buttons are drawn, each at its own place (neither covers the other).
        val buttons = labels.map { label -> viewsIn<MaterialButton>(main.currentFragment?.view).single { it.text.toString() == label } }
        // Window coordinates plus the view's size. For example, a 180×48 button at (16, 900) gives
        // Rect(16, 900, 196, 948).
        fun bounds(v: View) = IntArray(2).also { v.getLocationInWindow(it) }.let { Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) }
        // A zero-sized button would never intersect anything, so its size is checked before the
        // overlap test.
        assertTrue(buttons.all { it.width > 0 && it.height > 0 })
        // Rect.intersects counts only a shared area, so buttons whose edges just touch still pass.
        assertFalse(Rect.intersects(bounds(buttons[0]), bounds(buttons[1])))
    }
}
