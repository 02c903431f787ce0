/*
 * Both tests open the dashboard in logIn and start from its security card; the first follows the
 * card to the overview, into the booked product and on to its order screen, ending in a check of
 * the gateway's OPT-MYO data, while the second cuts the network before tapping the card. Each
 * action is followed by a waitUntil on the next screen's text or fragment type, because under the
 * paused looper the app's loads and transactions run only as the test waits.
 */
package at.galvevio.android.meina1.ui.securityHub

import android.net.ConnectivityManager
import android.view.View
import android.widget.TextView
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.clickText
import at.galvevio.android.meina1.lineData
import at.galvevio.android.meina1.loggedInGateway
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.startedActivity
import at.galvevio.android.meina1.textsIn
import at.galvevio.android.meina1.ui.core.GeneralSuccessOverlayFragment
import at.galvevio.android.meina1.ui.core.MainPageActivity
import at.galvevio.android.meina1.ui.core.MeinA1Application
import at.galvevio.android.meina1.ui.main.DashboardFragment
import at.galvevio.android.meina1.ui.options.OrderOptionActivity
import at.galvevio.android.meina1.viewsIn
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/** The dashboard's security card opens the security hub overview, which lists the line's booked products (SEC-MYO-HUB) and a tap opens the product; its offer to the mobile line is ordered (OPT-AVL, OPT-ADD). */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h3000dp")
class SecurityHubProductOverviewFragmentTest {

    private val app = RuntimeEnvironment.getApplication() as MeinA1Application
    private lateinit var gateway: MiddlewareStandIn
    private lateinit var host: MainPageActivity

    @Before
    fun logIn() {
        gateway = loggedInGateway(app)
        host = Robolectric.buildActivity(MainPageActivity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        gateway.stop()
        resetApp()
    }

    @Test
    fun theInternetProtectionIsListedOpensItsDevicesPageAndIsOrderedForTheMobileLine() {
        // The dashboard's security card opens the overview.
        val securityCard = app.getString(R.string.security_hub_title)
        // The safe cast keeps the wait going while another fragment is current, instead of failing
        // on the first poll.
        waitUntil("the security card") { securityCard in textsIn((host.currentFragment as? DashboardFragment)?.view) }
        clickText(host.currentFragment!!.view, securityCard)
        // Captured from inside the wait so the assertions below use the overview instance whose
        // text matched.
        lateinit var overview: SecurityHubProductOverviewFragment
        waitUntil("the booked products") {
            val shown = host.currentFragment as? SecurityHubProductOverviewFragment
            if (shown != null) overview = shown
            shown != null && "Internetschutz" in textsIn(shown.view)
        }
        // The mobile line holds it and the fixed line may still book it: one of two devices.
        assertTrue(textsIn(overview.view).toString(),
            app.getString(R.string.security_hub_devices_current_title, 1, 2) in textsIn(overview.view))

        clickText(overview.view, "Internetschutz")
        waitUntil("the online protection page") {
            (host.currentFragment as? SecurityHubOnlineProductFragment)?.view?.let { "Internetschutz" in textsIn(it) } == true
        }

        // Its offer to the mobile line (the last row with its number, under the options) is ordered for that line.
        waitUntil("the offers") { app.getString(R.string.sec_online_traffic_light_options_title) in textsIn(host.currentFragment?.view) }
        val offer = viewsIn<TextView>(host.currentFragment?.view).last { it.text.toString() == "0664 1234567" }
        var row: View? = offer
        // The number's TextView itself takes no taps, so this climbs the parents to the first
        // clickable one, the row; if none is clickable, row ends null and the !! below fails the
        // test.
        while (row != null && !row.isClickable) row = row.parent as? View
        row!!.performClick()
        // The tap starts OrderOptionActivity; only the started activity is needed here, so the
        // pair's second value is ignored.
        val (order, _) = startedActivity(host, OrderOptionActivity::class.java)
        waitUntil("the offer on the order screen") { textsIn(order.currentFragment?.view).any { "Internetschutz" in it } }
        clickText(order.window.decorView, app.getString(R.string.options_order_button))
        waitUntil("the success page") { order.currentFragment is GeneralSuccessOverlayFragment }
        // The order lands in the line's OPT-MYO data: the offerIds of its "my" entries must
        // include SEC-NET-1.
        assertTrue("SEC-NET-1" in gateway.lineData("OPT-MYO").path("my").map { it.path("offerId").asText() })
    }

    @Test
    fun anOverviewThatCannotBeLoadedShowsTheErrorScreen() {
        val securityCard = app.getString(R.string.security_hub_title)
        waitUntil("the security card") { securityCard in textsIn((host.currentFragment as? DashboardFragment)?.view) }
        // The card is awaited first so the dashboard has loaded; only then does the shadow report
        // no active network, so only the overview's load meets it.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        clickText(host.currentFragment!!.view, securityCard)
        // The overview still opens; the failure shows as its error screen becoming visible.
        waitUntil("the error screen") {
            (host.currentFragment as? SecurityHubProductOverviewFragment)?.view?.findViewById<View>(R.id.error_screen)?.visibility == View.VISIBLE
        }
    }
}
