package at.galvevio.android.meina1.ui.main

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.app.Credentials
import at.galvevio.android.meina1.app.controller.LoginController
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.ui.core.MainPageActivity
import at.galvevio.android.meina1.ui.core.MeinA1Application
import at.galvevio.android.meina1.ui.messagecenter.MessageCenterInboxFragment
import at.galvevio.android.meina1.util.EnvironmentConfig
import kotlinx.coroutines.runBlocking
import middleware.MiddlewareStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/**
 * The main page, logged in at the middleware stand-in: J13 its tabs, J14 the dashboard with the account's
 * subscriptions, J17 the Discover page, J53 the message centre inbox.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h2400dp")
class MainPageTest {

    private val app = RuntimeEnvironment.getApplication() as MeinA1Application
    private lateinit var gateway: MiddlewareStandIn

    @Before
    fun logIn() {
        gateway = MiddlewareStandIn()
        app.getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit().putString("GATEWAY_URL", gateway.start(0)).commit()
        EnvironmentConfig.initialize(EnvironmentConfig.environment, app)
        val result = runBlocking {
            get<LoginController>(LoginController::class.java).doCredentialsLogin(Credentials(gateway.userName(), gateway.password()), true)
        }
        assertTrue("login ${result.loginResultType}", result.isLoginSuccess)
    }

    @After
    fun tearDown() {
        gateway.stop()
        resetApp()
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            if (System.currentTimeMillis() > deadline) throw AssertionError("timed out waiting for $what")
            Thread.sleep(50)
        }
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theMainPageStartsWithTheDashboardAndTheDiscoverTabSwitchesTheFragment() {
        val activity = Robolectric.buildActivity(MainPageActivity::class.java).setup().get()

        waitFor("the dashboard") { activity.currentFragment is DashboardFragment }
        assertTrue(activity.findViewById<View>(R.id.tabbar_home_layout).isSelected)

        activity.findViewById<View>(R.id.tabbar_discover_layout).performClick()
        waitFor("the discover page") { activity.currentFragment is DiscoverFragment }

        assertTrue(activity.findViewById<View>(R.id.tabbar_discover_layout).isSelected)
        assertFalse(activity.findViewById<View>(R.id.tabbar_home_layout).isSelected)
    }

    @Test
    fun theDashboardShowsACardForEachOfTheAccountsSubscriptions() {
        val activity = Robolectric.buildActivity(MainPageActivity::class.java).setup().get()

        val wanted = listOf("Mein Handy", "B.free Smart", "Internet 150 + Festnetz", "Netflix Standard")
        lateinit var list: RecyclerView
        waitFor("the subscription cards") {
            val fragment = activity.currentFragment as? DashboardFragment
            val recycler = fragment?.view?.findViewById<RecyclerView>(R.id.dashboard_recycler_view)
            if (recycler != null) list = recycler
            recycler != null && texts(recycler).containsAll(wanted)
        }
        val shown = texts(list)
        // The postpaid card shows the user's own name for the line and its number.
        assertTrue(shown.toString(), shown.any { it.replace(" ", "").endsWith("6641234567") })
        assertEquals(1, shown.count { it == "Mein Handy" })
    }

    @Test
    fun theDiscoverTabOpensThePortalPageInItsWebView() {
        val activity = Robolectric.buildActivity(MainPageActivity::class.java).setup().get()
        waitFor("the dashboard") { activity.currentFragment is DashboardFragment }

        activity.findViewById<View>(R.id.tabbar_discover_layout).performClick()

        // No discover_url in the remote config: the page falls back to the portal.
        waitFor("the portal page") {
            val webView = (activity.currentFragment as? DiscoverFragment)?.view?.findViewById<WebView>(R.id.webView)
            webView != null && shadowOf(webView).lastLoadedUrl?.startsWith("https://www.mobile-portal.example") == true
        }
    }

    @Test
    fun theMessageCentreButtonOpensTheInboxWithTheAccountsMessages() {
        val activity = Robolectric.buildActivity(MainPageActivity::class.java).setup().get()
        waitFor("the dashboard") { (activity.currentFragment as? DashboardFragment)?.view != null }

        activity.findViewById<View>(R.id.dashboard_message_center_button).performClick()

        waitFor("the inbox") {
            val inbox = (activity.currentFragment as? MessageCenterInboxFragment)?.view
            inbox != null && texts(inbox).containsAll(listOf("Ihre Rechnung ist da", "Daten Plus 10 GB"))
        }
        val shown = texts(activity.currentFragment!!.requireView())
        assertTrue(shown.toString(), shown.contains("02.12.2026"))
    }
}
