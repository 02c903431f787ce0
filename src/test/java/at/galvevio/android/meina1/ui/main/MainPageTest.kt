package at.galvevio.android.meina1.ui.main

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutManager
import android.graphics.Rect
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import at.galvevio.android.meina1.R
import app.subscription.SubscriberContext
import at.galvevio.android.meina1.clickText
import at.galvevio.android.meina1.fetchedRemoteConfig
import at.galvevio.android.meina1.loggedInGateway
import at.galvevio.android.meina1.mwc.core.subscriber.common.SubscriberType
import at.galvevio.android.meina1.openProductPage
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.startedActivity
import at.galvevio.android.meina1.textsIn
import at.galvevio.android.meina1.viewsIn
import at.galvevio.android.meina1.ui.core.A1WebviewFragment
import at.galvevio.android.meina1.ui.core.MainPageActivity
import at.galvevio.android.meina1.ui.benefits.MyBenefitsFragment
import at.galvevio.android.meina1.ui.core.MeinA1Application
import at.galvevio.android.meina1.ui.freeunits.FreeUnitsFragment
import at.galvevio.android.meina1.ui.invoice.MyInvoicesAbstractFragment
import at.galvevio.android.meina1.ui.invoice.MyInvoicesDetailsFragment
import at.galvevio.android.meina1.ui.messagecenter.MessageCenterInboxFragment
import at.galvevio.android.meina1.ui.options.ActiveOptionsFixedFragment
import at.galvevio.android.meina1.ui.product.ProductPrepaidFragment
import at.galvevio.android.meina1.ui.securityHub.SecurityHubProductOverviewFragment
import at.galvevio.android.meina1.ui.settings.callsandforwarding.CallForwardingOverlayActivity
import at.galvevio.android.meina1.ui.usage.MyUsageVideoFragment
import com.fasterxml.jackson.databind.node.ArrayNode
import com.fasterxml.jackson.databind.node.ObjectNode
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
 * The main page, logged in at the middleware stand-in: its tabs, a deep link and the launcher shortcuts (each account's invoices, the
 * Vorteile cards), the dashboard with the release notes, the account's subscriptions, a card opening its product page and the main line's
 * security card, the Discover page, the message centre inbox.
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
        fetchedRemoteConfig("release_notes_overlay" to "")
        resetApp()
    }

    @Test
    fun eachTabShowsItsContentAndCanBeLeftAndReturnedTo() {
        val activity = Robolectric.buildActivity(MainPageActivity::class.java).setup().get()
        waitUntil("the dashboard") { activity.currentFragment is DashboardFragment }
        assertTrue(activity.findViewById<View>(R.id.tabbar_home_layout)!!.isSelected)

        // Rechnungen: the accounts' overview, an account's invoices, an invoice's details, and back to the list.
        activity.findViewById<View>(R.id.tabbar_invoices_layout)!!.performClick()
        val allInvoices = app.getString(R.string.invoice_all)
        waitUntil("the invoices overview") { allInvoices in textsIn(activity.currentFragment?.view) }
        assertTrue(activity.findViewById<View>(R.id.tabbar_invoices_layout)!!.isSelected)
        // The fixed account's row shows its last invoice (asked for the fixed line alone).
        waitUntil("the fixed account's last invoice") { "44,90 €" in textsIn(activity.currentFragment?.view) }
        // Each account's "Alle Rechnungen" opens its invoices (a prepaid line has no invoice account, so no row).
        fun allInvoicesRows() = viewsIn<TextView>(activity.currentFragment?.view).filter { it.text.toString() == allInvoices }
        val accounts = allInvoicesRows().size
        for (i in 1 until accounts) {
            generateSequence<View>(allInvoicesRows()[i]) { it.parent as? View }.first { it.isClickable }.performClick()
            waitUntil("account ${i + 1}'s invoices") { activity.currentFragment is MyInvoicesAbstractFragment }
            activity.onBackPressed()
            waitUntil("the invoices overview again") { allInvoicesRows().size == accounts }
        }
        clickText(activity.currentFragment!!.view, allInvoices)
        val amount = Regex("\\d+,\\d\\d €")
        lateinit var invoice: String
        waitUntil("an account's invoices") {
            val list = activity.currentFragment as? MyInvoicesAbstractFragment
            val first = textsIn(list?.view).firstOrNull { amount.matches(it) }
            if (first != null) invoice = first
            first != null
        }
        // The amount keeps its distance from the row's arrow.
        val label = viewsIn<TextView>(activity.currentFragment?.view).first { it.text.toString() == invoice }
        val arrow = (label.parent as View).findViewById<View>(R.id.rightIcon)!!
        assertTrue("amount ends at ${label.right}, arrow starts at ${arrow.left}", label.right < arrow.left)
        clickText(activity.currentFragment!!.view, invoice)
        waitUntil("the invoice's details") { activity.currentFragment is MyInvoicesDetailsFragment }
        activity.onBackPressed()
        waitUntil("the invoices again") {
            activity.currentFragment is MyInvoicesAbstractFragment && invoice in textsIn(activity.currentFragment?.view)
        }

        // Vorteile shows its list: the vouchers and the offers (under their header), each card's title above its text.
        activity.findViewById<View>(R.id.tabbar_benefits_layout)!!.performClick()
        waitUntil("the benefits") {
            val list = (activity.currentFragment as? MyBenefitsFragment)?.view?.findViewById<RecyclerView>(R.id.recycler_view)
            list != null && textsIn(list).containsAll(listOf("Kaffeehaus Mokka", "Daten Plus", app.getString(R.string.benefits_page)))
        }
        val benefits = activity.currentFragment!!.requireView()
        for ((title, text) in listOf(R.id.offer_banner_title to R.id.offer_banner_description, R.id.offer_title to R.id.offer_description)) {
            val above = viewsIn<TextView>(benefits).first { it.id == title }
            val below = (above.parent as View).findViewById<TextView>(text)!!
            assertTrue("${above.text} over ${below.text}", above.bottom <= below.top)
            assertTrue(below.text.toString(), below.text.isNotBlank() && below.width > 0)
        }
        // No section header shows a button or a subheader row without a word on it.
        assertTrue(viewsIn<android.widget.Button>(benefits).none { it.text.isBlank() })
        assertTrue(viewsIn<TextView>(benefits).none { it.id == R.id.benefits_section_subheader && it.text.isBlank() })
        // "Alle Angebote anzeigen" opens the offers page.
        clickText(benefits, app.getString(R.string.benefits_offers_all))
        waitUntil("the offers page") {
            (activity.currentFragment as? A1WebviewFragment)?.arguments?.getString("WEBVIEW_URL_ARG") == "https://www.mobile-portal.example/vorteile/angebote"
        }

        // Back to Übersicht: the dashboard with its cards.
        activity.findViewById<View>(R.id.tabbar_home_layout)!!.performClick()
        waitUntil("the dashboard again") {
            "Mein Handy" in textsIn((activity.currentFragment as? DashboardFragment)?.view)
        }
        assertTrue(activity.findViewById<View>(R.id.tabbar_home_layout)!!.isSelected)
        assertFalse(activity.findViewById<View>(R.id.tabbar_invoices_layout)!!.isSelected)
    }

    @Test
    fun aDeepLinkLandsOnItsTabWithTheTabBar() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("meina1://invoices"))
        val activity = Robolectric.buildActivity(MainPageActivity::class.java, link).setup().get()

        waitUntil("the invoices overview") { app.getString(R.string.invoice_all) in textsIn(activity.currentFragment?.view) }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.main_tabbar)!!.visibility)
        assertEquals(View.GONE, activity.binding.lottie.root.visibility)
        assertTrue(activity.findViewById<View>(R.id.tabbar_invoices_layout)!!.isSelected)
    }

    @Test
    fun eachLauncherShortcutTheLoginPublishesOpensItsPage() {
        val opens = mapOf<String, (MainPageActivity) -> Boolean>(
            "mobile/freeunits" to { it.currentFragment is FreeUnitsFragment },
            "navigation/callforwarding" to { shadowOf(it).peekNextStartedActivity()?.component?.className == CallForwardingOverlayActivity::class.java.name },
            "fixed/videothek" to { it.currentFragment is MyUsageVideoFragment },
            "fixed/wiear" to { it.currentFragment is ActiveOptionsFixedFragment },
            "invoices" to { it.findViewById<View>(R.id.tabbar_invoices_layout)!!.isSelected },
            "bot" to { it.findViewById<View>(R.id.tabbar_chat_layout)!!.isSelected })
        // A prepaid main line gets the mobile ones, a fixed main line with TV and internet the fixed ones.
        val prepaid = MiddlewareStandIn().account().apply { (path("subscriptions") as ArrayNode).remove(0) }
        val fixed = MiddlewareStandIn().account().apply {
            (path("subscriptions") as ArrayNode).apply { remove(0); remove(0) }
            (path("subscriptions").path(0).path("data").path("CONTRACT").path("fixedDetails").path("type") as ObjectNode).put("tv", true)
        }
        val published = mutableSetOf<String>()
        for (account in listOf(prepaid, fixed)) {
            gateway.stop()
            gateway = loggedInGateway(app, account)
            for (shortcut in app.getSystemService(ShortcutManager::class.java)!!.dynamicShortcuts) {
                val link = shortcut.intent!!.data.toString().substringAfter("meina1://")
                published += link
                val activity = Robolectric.buildActivity(MainPageActivity::class.java, shortcut.intent).setup().get()
                waitUntil(link) { opens.getValue(link)(activity) }
            }
        }
        assertEquals(opens.keys, published)
    }

    @Test
    fun afterAnotherLinesCardEachShortcutOpensItsPageForTheMainLine() {
        // Each page shows its line's content: the prepaid main line's free units and call forwarding (its calls forwarded),
        // the fixed main line's videos and internet options; the invoices show every account.
        val shows = mapOf(
            "mobile/freeunits" to "3,1 von 8 GB Derzeit verfügbar",
            "navigation/callforwarding" to app.getString(R.string.call_forwarding_overview_status_on),
            "fixed/videothek" to "3-mal angesehen",
            "fixed/wiear" to app.getString(R.string.internet_order_options_text),
            "invoices" to "44,90 €")
        val prepaid = MiddlewareStandIn().account().apply {
            val forwarding = (path("subscriptions").path(0).path("data").path("CALLHLR-FWD") as ObjectNode).deepCopy()
            (path("subscriptions") as ArrayNode).remove(0)
            (path("subscriptions").path(0).path("data") as ObjectNode).set<ObjectNode>("CALLHLR-FWD",
                forwarding.put("active", true).put("universal", true).put("universalNumber", "+436991234567"))
        }
        val fixed = MiddlewareStandIn().account().apply {
            (path("subscriptions") as ArrayNode).apply { remove(0); remove(0) }
            (path("subscriptions").path(0).path("data").path("CONTRACT").path("fixedDetails").path("type") as ObjectNode).put("tv", true)
        }
        for ((account, other) in listOf(prepaid to "Internet 150 + Festnetz", fixed to "Netflix Standard")) {
            gateway.stop()
            gateway = loggedInGateway(app, account)
            // The user opens another line's card and goes back, then taps each shortcut in the launcher.
            val main = Robolectric.buildActivity(MainPageActivity::class.java).setup().get()
            openProductPage(main, other)
            main.onBackPressed()
            waitUntil("the dashboard again") { other in textsIn((main.currentFragment as? DashboardFragment)?.view) }
            for (shortcut in app.getSystemService(ShortcutManager::class.java)!!.dynamicShortcuts) {
                val link = shortcut.intent!!.data.toString().substringAfter("meina1://")
                // The chat is no line's.
                if (link == "bot") continue
                val activity = Robolectric.buildActivity(MainPageActivity::class.java, shortcut.intent).setup().get()
                val overlay = if (link != "navigation/callforwarding") null else {
                    waitUntil("the call forwarding page") { shadowOf(activity).peekNextStartedActivity() != null }
                    startedActivity<CallForwardingOverlayActivity>(activity)
                }
                waitUntil("$link with the main line's content") {
                    shows.getValue(link) in textsIn((overlay?.currentFragment ?: activity.currentFragment)?.view)
                }
            }
        }
    }

    @Test
    fun theDashboardShowsACardForEachOfTheAccountsSubscriptionsAndACardOpensItsProductPage() {
        // An earlier app version (build 1290) showed release notes 1; the remote config now has notes 2: two text pages, then a link page.
        app.getSharedPreferences("at.galvevio.android.meina1_preferences", Context.MODE_PRIVATE).edit()
            .putString("newFeaturesOnboardingVersion", "1").putInt("onboardingShownForBuildNumber", 1290).commit()
        fetchedRemoteConfig("release_notes_overlay" to """{"version":"2","animationUrl":"onBoarding","items":[
            {"caption":"Neue Rechnungen","body":"Alle Rechnungen auf einen Blick."},{"caption":"Neue Optionen","body":"Optionen direkt buchen."},
            {"caption":"Mehr erfahren","url":"https://www.example.at/neu"}]}""")
        val activity = Robolectric.buildActivity(MainPageActivity::class.java).setup().get()

        // The release notes show over the dashboard, a page at a time: a swipe brings the second page.
        fun notes() = activity.currentFragment?.childFragmentManager?.fragments?.filterIsInstance<DashboardViewpagerOverlayFragment>()?.firstOrNull()
        waitUntil("the release notes") { textsIn(notes()?.view).containsAll(listOf("Neue Rechnungen", "Alle Rechnungen auf einen Blick.")) }
        val pager = notes()!!.binding!!.pager
        assertFalse(textsIn(pager).toString(), "Neue Optionen" in textsIn(pager))
        pager.beginFakeDrag()
        pager.fakeDragBy(-pager.width * 0.6f)
        pager.endFakeDrag()
        waitUntil("the second page") { pager.currentItem == 1 && "Neue Optionen" in textsIn(pager) && "Neue Rechnungen" !in textsIn(pager) }
        val caption = viewsIn<TextView>(pager).first { it.text.toString() == "Neue Optionen" }
        val body = viewsIn<TextView>(pager).first { it.text.toString() == "Optionen direkt buchen." }
        assertTrue("caption ${caption.bottom}, body ${body.top}", caption.height > 0 && caption.bottom <= body.top && body.height > 0)
        // The third page has a link: its button, labelled with the caption, shows whole inside the pager.
        pager.beginFakeDrag()
        pager.fakeDragBy(-pager.width * 0.6f)
        pager.endFakeDrag()
        waitUntil("the link page") { pager.currentItem == 2 && "Mehr erfahren" in textsIn(pager) && "Neue Optionen" !in textsIn(pager) }
        val link = viewsIn<Button>(pager).first { it.text.toString() == "Mehr erfahren" }
        val inPager = Rect().also { link.getDrawingRect(it); pager.offsetDescendantRectToMyCoords(link, it) }
        assertTrue("button $inPager in pager ${pager.width}x${pager.height}", link.isShown && link.height > 0 &&
            Rect(0, 0, pager.width, pager.height).contains(inPager))
        // Below the pages, the page dots and the close icon show on the screen; the icon closes the notes.
        val sheet = notes()!!.binding!!
        val screen = activity.window.decorView.height
        assertTrue("close at ${sheet.secondImage.bottom} of ${sheet.root.height}, screen $screen",
            sheet.secondImage.height > 0 && sheet.secondImage.bottom <= sheet.root.height && sheet.root.height < screen)
        sheet.secondImage.performClick()
        waitUntil("the release notes to close") { notes() == null }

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
        val prepaid = openProductPage(activity, "B.free Smart")
        assertTrue(prepaid is ProductPrepaidFragment)
        // Its roaming row is labelled as the page it opens (and as the postpaid page's roaming row).
        waitUntil("the prepaid page's roaming row") { app.getString(R.string.menu_my_netcube_nds) in textsIn(prepaid.view) }
        val current = get<SubscriberContext>(SubscriberContext::class.java).getCurrentSubscriber()
        assertEquals(SubscriberType.MOBILE_PREPAID, current.subscriberType())

        // Back on the dashboard, the security card still shows the main line's security products.
        activity.onBackPressed()
        waitUntil("the security card") {
            app.getString(R.string.security_hub_title) in textsIn((activity.currentFragment as? DashboardFragment)?.view)
        }
        clickText(activity.currentFragment!!.view, app.getString(R.string.security_hub_title))
        waitUntil("the main line's security hub") {
            (activity.currentFragment as? SecurityHubProductOverviewFragment)?.view?.let { "Internetschutz" in textsIn(it) } == true
        }
    }

    @Test
    fun theDiscoverTabOpensThePortalPageInItsWebView() {
        val activity = Robolectric.buildActivity(MainPageActivity::class.java).setup().get()
        waitUntil("the dashboard") { activity.currentFragment is DashboardFragment }

        activity.findViewById<View>(R.id.tabbar_discover_layout)!!.performClick()

        // The remote config's default discover_url, a page of the portal.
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
