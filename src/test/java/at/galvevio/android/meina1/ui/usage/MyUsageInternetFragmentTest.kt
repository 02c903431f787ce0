/*
 * Tests the fixed line's usage pages, each reached from the "Internet 150 + Festnetz" product
 * page. One test checks the internet usage months and a month's page. Another goes from the video
 * usage months to a month's resolutions and then to a resolution's titles. The third checks that a
 * month whose details fail to load throws nothing uncaught. The slower waits are wrapped so that a
 * timeout's message lists every text on screen.
 */
package at.galvevio.android.meina1.ui.usage

import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.clickText
import at.galvevio.android.meina1.loggedInGateway
import at.galvevio.android.meina1.openProductPage
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.textsIn
import at.galvevio.android.meina1.viewsIn
import at.galvevio.android.meina1.ui.core.MainPageActivity
import at.galvevio.android.meina1.ui.core.MeinA1Application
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

/** The fixed line's internet usage (FXDUSG-*-DATA) and video usage (FXDUSG-*-VIDEO) by month, and a month's details. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h3000dp")
class MyUsageInternetFragmentTest {

    private val app = RuntimeEnvironment.getApplication() as MeinA1Application
    private lateinit var gateway: MiddlewareStandIn

    @Before
    fun logIn() {
        // Each test opens the main page against this logged-in middleware and edits its account
        // before building the activity.
        gateway = loggedInGateway(app)
    }

    @After
    fun tearDown() {
        gateway.stop()
        resetApp()
    }

    @Test
    fun theUsageOfEachMonthIsListedAndAMonthOpensItsPage() {
        val main = Robolectric.buildActivity(MainPageActivity::class.java).setup().get()
        val product = openProductPage(main, "Internet 150 + Festnetz")
        waitUntil("the usage row") { app.getString(R.string.usage_title) in textsIn(product.view) }
        clickText(product.view, app.getString(R.string.usage_title))

        try {
            // Both month totals must be shown before the single-listing check below counts
            // anything.
            waitUntil("the months") { textsIn(main.currentFragment?.view).containsAll(listOf("412,7 GB", "389,0 GB")) }
        } catch (e: AssertionError) {
            // Rethrows with every text in the window as the message, keeping the timeout as the
            // cause.
            throw AssertionError(textsIn(main.window.decorView).toString(), e)
        }
        // The current month is listed once (the totals hold the past months).
        assertEquals(textsIn(main.currentFragment?.view).toString(), 1, textsIn(main.currentFragment?.view).count { it == "184,2 GB" })
        // Opens the month totalling 412,7 GB.
        clickText(main.currentFragment?.view, "412,7 GB")
        waitUntil("the month's page") { main.currentFragment is MyUsageInternetDetailFragment }
    }

    @Test
    fun theVideosOfEachMonthAreListedAndAMonthShowsItsVideos() {
        val main = Robolectric.buildActivity(MainPageActivity::class.java).setup().get()
        val product = openProductPage(main, "Internet 150 + Festnetz")
        waitUntil("the online usage row") { app.getString(R.string.online_usage_title) in textsIn(product.view) }
        clickText(product.view, app.getString(R.string.online_usage_title))

        try {
            waitUntil("the months") {
                // Checks both the fragment type and the labels, so texts left on the product page
                // cannot satisfy the wait.
                main.currentFragment is MyUsageVideoFragment && textsIn(main.currentFragment?.view).containsAll(listOf("3-mal angesehen", "1-mal angesehen"))
            }
        } catch (e: AssertionError) {
            throw AssertionError(textsIn(main.window.decorView).toString(), e)
        }
        // Each month's label is formatted with the pattern the code gives, "", so it is blank.
        assertEquals(listOf("", ""), viewsIn<android.widget.TextView>(main.currentFragment?.view).filter { it.id == R.id.abo_runtime_text_view }.map { it.text.toString() })
        // Each month's price keeps clear of its details arrow.
        val price = viewsIn<android.widget.TextView>(main.currentFragment?.view).first { it.id == R.id.abo_price_text_view }
        // The price's right edge must lie left of the details button's left edge in the same
        // parent, so the two do not overlap.
        assertTrue(price.right < (price.parent as android.view.ViewGroup).findViewById<android.view.View>(R.id.details_button)!!.left)
        clickText(main.currentFragment?.view, "1-mal angesehen")
        try {
            waitUntil("the month's resolutions") {
                // Opening the month must show its SD and HD resolution rows on
                // MyUsageVideoDetailFragment.
                main.currentFragment is MyUsageVideoDetailFragment && textsIn(main.currentFragment?.view).containsAll(listOf("SD-Videos", "HD-Videos"))
            }
        } catch (e: AssertionError) {
            throw AssertionError(textsIn(main.window.decorView).toString(), e)
        }
        // The month's total is shown in this exact format, with comma decimals and the euro sign.
        assertTrue(textsIn(main.currentFragment?.view).toString(), "Gesamt: 1,99 €" in textsIn(main.currentFragment?.view))
        clickText(main.currentFragment?.view, "SD-Videos")
        // Opening the SD row lists that resolution's titles.
        waitUntil("the month's videos") { "Der Bergdoktor" in textsIn(main.currentFragment?.view) }
    }

    @Test
    fun aMonthWhoseVideosFailToLoadKeepsTheAppOpen() {
        // The middleware has no details for the month, so its detail call fails.
        (gateway.account().path("subscriptions").first { it.path("data").has("FXDUSG-DTL-VIDEO") }
            .path("data").path("FXDUSG-DTL-VIDEO").path("months") as com.fasterxml.jackson.databind.node.ArrayNode).removeAll()
        // The months array is emptied before the activity is built, so even the first detail load
        // finds no month. The months list itself still shows "1-mal angesehen" at the wait below.
        val main = Robolectric.buildActivity(MainPageActivity::class.java).setup().get()
        val product = openProductPage(main, "Internet 150 + Festnetz")
        waitUntil("the online usage row") { app.getString(R.string.online_usage_title) in textsIn(product.view) }
        clickText(product.view, app.getString(R.string.online_usage_title))
        waitUntil("the months") { "1-mal angesehen" in textsIn(main.currentFragment?.view) }
        // An exception the page leaves uncaught would end the app (on a device, its thread's handler kills it).
        val crashes = mutableListOf<Throwable>()
        // Keeps the previous handler so the finally block can restore it for later tests on this
        // thread.
        val handler = Thread.currentThread().uncaughtExceptionHandler
        // Records uncaught exceptions instead of letting them end the test run.
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            clickText(main.currentFragment?.view, "1-mal angesehen")
            // Sets a deadline two seconds after the click. For example, a click at time t passes
            // the wait only after t+2000 ms with the detail page current, which gives the failing
            // load time to throw.
            val loaded = System.currentTimeMillis() + 2_000
            waitUntil("the month's page after its load") { main.currentFragment is MyUsageVideoDetailFragment && System.currentTimeMillis() > loaded }
        } finally {
            Thread.currentThread().uncaughtExceptionHandler = handler
        }
        // Comparing against an empty list prints any caught throwables in the failure message.
        assertEquals(emptyList<Throwable>(), crashes)
    }
}
