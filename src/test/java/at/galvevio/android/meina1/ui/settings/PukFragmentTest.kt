package at.galvevio.android.meina1.ui.settings

import android.net.ConnectivityManager
import android.view.View
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.clickText
import at.galvevio.android.meina1.loggedInGateway
import at.galvevio.android.meina1.openProductPage
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.textsIn
import at.galvevio.android.meina1.ui.core.A1WebviewFragment
import at.galvevio.android.meina1.ui.core.MainPageActivity
import at.galvevio.android.meina1.ui.core.MeinA1Application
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

/**
 * From the product page's SIM page (CALL-ESIM-INFO), the PUK page shows the cards' PUKs (PUK); asked for while
 * offline, the page's error screen says so, and its retry button, once online again, loads them. The SIM page's
 * 'Weitere Informationen' opens the activation web page and lists the activation-check card.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h4000dp")
class PukFragmentTest {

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

    // The main page, with the main line's SIM row tapped on its product page.
    private fun openSimPage(): MainPageActivity {
        val main = Robolectric.buildActivity(MainPageActivity::class.java).setup().get()
        val page = openProductPage(main, "Mein Handy")
        // The SIM row is found by the text of the meina1_email_title resource, as it stands.
        val row = app.getString(R.string.meina1_email_title)
        waitUntil("the SIM row") { row in textsIn(page.view) }
        clickText(page.view, row)
        return main
    }

    @Test
    fun thePuksReplaceThePukButtonAfterARetryWhenOffline() {
        val main = openSimPage()
        // The PUK row is found by the text of the billDetails resource, as it stands.
        val puk = app.getString(R.string.billDetails)
        waitUntil("the SIM page's PUK row") { main.currentFragment is SimFragment && puk in textsIn(main.currentFragment?.view) }
        clickText(main.currentFragment!!.view, puk)
        val pukButton = app.getString(R.string.puk_button)
        waitUntil("the PUK button") { main.currentFragment is PukFragment && pukButton in textsIn(main.currentFragment?.view) }

        // The network info that is active now is kept, so that the same value can be put back
        // before the retry.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val network = shadowOf(connectivity)
        val online = connectivity.activeNetworkInfo
        // With no active network info, the app sees itself as offline when the button is tapped.
        network.setActiveNetworkInfo(null)
        clickText(main.currentFragment!!.view, pukButton)
        // The error screen is looked up once; the same view is later checked to be hidden again
        // after the retry.
        val errorScreen = main.currentFragment!!.requireView().findViewById<View>(R.id.error_screen)!!
        val retry = app.getString(R.string.retry)
        waitUntil("the error screen") { errorScreen.visibility == View.VISIBLE && retry in textsIn(errorScreen) }
        // The list of found texts is the failure message, so a wrong error title shows what the
        // screen did show instead.
        assertTrue(textsIn(errorScreen).toString(), app.getString(R.string.error_screen_network_error_title) in textsIn(errorScreen))

        // The network is restored before the retry, so that the retry can load the PUKs.
        network.setActiveNetworkInfo(online)
        clickText(errorScreen, retry)

        // One PUK is waited for, and the other is then asserted, since both come from the same
        // load.
        waitUntil("the main card's PUK") { textsIn(main.currentFragment?.view).any { "27183457" in it } }
        assertTrue(textsIn(main.currentFragment?.view).any { "31415926" in it })
        assertTrue(errorScreen.visibility == View.GONE)
        // The empty-list note (icon and text) stays hidden while the PUKs are listed.
        assertTrue(main.currentFragment!!.requireView().findViewById<View>(R.id.container)!!.visibility == View.GONE)
    }

    @Test
    fun moreInformationOpensTheActivationPageAndListsTheCheckCard() {
        val main = openSimPage()
        val more = app.getString(R.string.moreInformation)
        waitUntil("the SIM page's button") { main.currentFragment is SimFragment && more in textsIn(main.currentFragment?.view) }
        clickText(main.currentFragment!!.view, more)
        // The web page is identified by the URL argument of the web view fragment, not by its
        // loaded content.
        waitUntil("the activation page") { (main.currentFragment as? A1WebviewFragment)?.arguments?.getString("WEBVIEW_URL_ARG") == "https://www.mobile-portal.example/sim/aktivieren" }
        // Going back returns to the SIM page, where the check card must then be listed.
        main.onBackPressed()
        val card = app.getString(R.string.order_reinstallation)
        waitUntil("the check card") { main.currentFragment is SimFragment && card in textsIn(main.currentFragment?.view) }
    }
}
