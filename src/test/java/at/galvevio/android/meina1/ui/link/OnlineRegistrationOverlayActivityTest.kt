/*
 * Follows the dashboard's add-product row through to the registration web page, with a logged-in
 * gateway set up before each test and stopped after it. The test clicks the row and reads the
 * intent the main page started from its shadow. It builds the overlay activity from that intent
 * itself, then does the same for the web-view activity that the overlay's button starts, because
 * Robolectric records started activities but does not launch them. With the looper paused, every
 * step waits with waitUntil rather than asserting at once.
 */
package at.galvevio.android.meina1.ui.link

import android.webkit.WebView
import android.widget.Button
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.clickText
import at.galvevio.android.meina1.loggedInGateway
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.textsIn
import at.galvevio.android.meina1.ui.core.MainPageActivity
import at.galvevio.android.meina1.ui.core.MeinA1Application
import at.galvevio.android.meina1.ui.main.DashboardFragment
import at.galvevio.android.meina1.ui.settings.RegisterWebviewOverlayActivity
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/**
 * Online registration from the dashboard: adding a product where the middleware allows linking opens the
 * registration overlay, whose button opens the registration page in a web view.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h2400dp")
class OnlineRegistrationOverlayActivityTest {

    /**
     * The Robolectric application, cast to the app's own class so that app strings and state can
     * be read from it.
     */
    private val app = RuntimeEnvironment.getApplication() as MeinA1Application
    private lateinit var gateway: MiddlewareStandIn

    @Before
    fun logIn() {
        // Assigned before each test so that tearDown stops the same gateway instance.
        gateway = loggedInGateway(app)
    }

    @After
    fun tearDown() {
        // Runs after every test, also a failed one, so each test's gateway is stopped before the
        // next test logs in.
        gateway.stop()
        resetApp()
    }

    @Test
    fun addingAProductOpensTheRegistrationAndItsPage() {
        val activity = Robolectric.buildActivity(MainPageActivity::class.java).setup().get()
        val addProduct = app.getString(R.string.overflow_add_product)
        // The as? cast yields null while another fragment is current, and textsIn then gets a null
        // view; the wait ends only once the dashboard shows the row's label.
        waitUntil("the add product row") { addProduct in textsIn((activity.currentFragment as? DashboardFragment)?.view) }
        // The !! holds because the wait above ended only with the dashboard current.
        clickText(activity.currentFragment!!.view, addProduct)

        // nextStartedActivity takes the recorded intent off the shadow's queue, so a second read
        // would return a later one or null.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(OnlineRegistrationOverlayActivity::class.java.name, started.component?.className)
        // Built from the recorded intent, so the overlay gets the same extras that the dashboard
        // put on it.
        val overlay = Robolectric.buildActivity(OnlineRegistrationOverlayActivity::class.java, started).setup().get()
        // isShown needs the button and all its ancestors visible; the ?. covers a layout that is
        // not yet inflated.
        waitUntil("the registration screen") { overlay.findViewById<Button>(R.id.button)?.isShown == true }
        overlay.findViewById<Button>(R.id.button)!!.performClick()

        val next = shadowOf(overlay).nextStartedActivity
        assertEquals(RegisterWebviewOverlayActivity::class.java.name, next.component?.className)
        val page = Robolectric.buildActivity(RegisterWebviewOverlayActivity::class.java, next).setup().get()
        // the page the remote config names by default
        waitUntil("the register page") {
            val webView = page.findViewById<WebView>(R.id.webView)
            // Only the start of the last loaded URL is compared, so any query the app appends
            // still matches; the null check covers a web view not yet found.
            webView != null && shadowOf(webView).lastLoadedUrl?.startsWith("https://www.mobile-portal.example/registrieren") == true
        }
    }
}
