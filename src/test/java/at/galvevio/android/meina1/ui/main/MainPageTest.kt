package at.galvevio.android.meina1.ui.main

import android.view.View
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import at.galvevio.android.meina1.R
import app.subscription.SubscriptionManager2
import at.galvevio.android.meina1.loggedInGateway
import at.galvevio.android.meina1.mwc.core.subscriber.common.SubscriberType
import at.galvevio.android.meina1.openProductPage
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.textsIn
import at.galvevio.android.meina1.ui.core.MainPageActivity
import at.galvevio.android.meina1.ui.core.MeinA1Application
import at.galvevio.android.meina1.ui.messagecenter.MessageCenterInboxFragment
import at.galvevio.android.meina1.ui.product.ProductPrepaidFragment
import at.galvevio.android.meina1.waitUntil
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
        gateway = loggedInGateway(app)
    }

    @After
    fun tearDown() {
        gateway.stop()
        resetApp()
    }

    @Test
    fun theMainPageStartsWithTheDashboardAndTheDiscoverTabSwitchesTheFragment() {
        val activity = Robolectric.buildActivity(MainPageActivity::class.java).setup().get()

        waitUntil("the dashboard") { activity.currentFragment is DashboardFragment }
        assertTrue(activity.findViewById<View>(R.id.tabbar_home_layout)!!.isSelected)

        activity.findViewById<View>(R.id.tabbar_discover_layout)!!.performClick()
        waitUntil("the discover page") { activity.currentFragment is DiscoverFragment }

        assertTrue(activity.findViewById<View>(R.id.tabbar_discover_layout)!!.isSelected)
        assertFalse(activity.findViewById<View>(R.id.tabbar_home_layout)!!.isSelected)
    }

    @Test
    fun theDashboardShowsACardForEachOfTheAccountsSubscriptionsAndACardOpensItsProductPage() {
        val activity = Robolectric.buildActivity(MainPageActivity::class.java).setup().get()

        val wanted = listOf("Mein Handy", "B.free Smart", "Internet 150 + Festnetz", "Netflix Standard")
        lateinit var list: RecyclerView
        waitUntil("the subscription cards") {
            val fragment = activity.currentFragment as? DashboardFragment
            val recycler = fragment?.view?.findViewById<RecyclerView>(R.id.dashboard_recycler_view)
            if (recycler != null) list = recycler
            recycler != null && textsIn(recycler).containsAll(wanted)
        }
        val shown = textsIn(list)
        // The postpaid card shows the user's own name for the line and its number.
        assertTrue(shown.toString(), shown.any { it.replace(" ", "").endsWith("6641234567") })
        assertEquals(1, shown.count { it == "Mein Handy" })

        // A card opens its line's product page, and the line becomes the current one.
        assertTrue(openProductPage(activity, "B.free Smart") is ProductPrepaidFragment)
        val current = get<SubscriptionManager2>(SubscriptionManager2::class.java).getCurrentSubscriber()
        assertEquals(SubscriberType.MOBILE_PREPAID, current.subscriberType())
    }

    @Test
    fun theDiscoverTabOpensThePortalPageInItsWebView() {
        val activity = Robolectric.buildActivity(MainPageActivity::class.java).setup().get()
        waitUntil("the dashboard") { activity.currentFragment is DashboardFragment }

        activity.findViewById<View>(R.id.tabbar_discover_layout)!!.performClick()

        // No discover_url in the remote config: the page falls back to the portal.
        waitUntil("the portal page") {
            val webView = (activity.currentFragment as? DiscoverFragment)?.view?.findViewById<WebView>(R.id.webView)
            webView != null && shadowOf(webView).lastLoadedUrl?.startsWith("https://www.mobile-portal.example") == true
        }
    }

    @Test
    fun theMessageCentreButtonOpensTheInboxWithTheAccountsMessages() {
        val activity = Robolectric.buildActivity(MainPageActivity::class.java).setup().get()
        waitUntil("the dashboard") { (activity.currentFragment as? DashboardFragment)?.view != null }

        activity.findViewById<View>(R.id.dashboard_message_center_button)!!.performClick()

        waitUntil("the inbox") {
            val inbox = (activity.currentFragment as? MessageCenterInboxFragment)?.view
            inbox != null && textsIn(inbox).containsAll(listOf("Ihre Rechnung ist da", "Daten Plus 10 GB"))
        }
        val shown = textsIn(activity.currentFragment!!.requireView())
        assertTrue(shown.toString(), shown.contains("02.12.2026"))
    }
}
