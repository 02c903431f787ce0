/*
 * Checks the benefits items in two ways against a logged-in MiddlewareStandIn gateway: directly
 * from BenefitsScreenComponent, and through the UI. The first test calls getBenefitsItems on the
 * test thread and inspects the single OffersItem. The second opens the benefits tab from the
 * dashboard, taps an offer and checks the sheet that comes up. In the second test the dashboard
 * must be current before the tab bar is clicked.
 */
package at.galvevio.android.meina1.ui.benefits

import android.view.View
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.clickText
import at.galvevio.android.meina1.loggedInGateway
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.textsIn
import at.galvevio.android.meina1.ui.core.MainPageActivity
import at.galvevio.android.meina1.ui.core.MeinA1Application
import at.galvevio.android.meina1.ui.main.DashboardFragment
import at.galvevio.android.meina1.waitUntil
import kotlinx.coroutines.runBlocking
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
import org.robolectric.shadows.ShadowDialog

/** The benefits page's offers (OFFER-GET), one entry per variant across the customer's products, at most five. */
@RunWith(RobolectricTestRunner::class)
class BenefitsListLoaderTest {

    private val app = RuntimeEnvironment.getApplication() as MeinA1Application
    private lateinit var gateway: MiddlewareStandIn

    @Before
    fun logIn() {
        // Every test starts logged in, and tearDown stops this gateway before resetApp.
        gateway = loggedInGateway(app)
    }

    @After
    fun tearDown() {
        gateway.stop()
        resetApp()
    }

    @Test
    fun theOffersSectionMergesAVariantsProductsAndShowsFiveOffers() {
        // As MyBenefitsFragment.loadData loads the page.
        val items = runBlocking { BenefitsScreenComponent().getBenefitsItems() }

        // single() throws unless exactly one OffersItem is among the items, so a missing or
        // duplicated offers section fails here.
        val offers = items.filterIsInstance<OffersItem>().single().dashboardOffersModel.offersList
        // The five titles must match in this order, so a sixth offer or a change of order fails
        // the equality.
        assertEquals(listOf("Daten Plus", "Roaming Paket", "TV Paket", "Internetschutz", "Handyversicherung"), offers.map { it.title })
        // The first offer spans two lines, so it holds one item per line number, in this order.
        assertEquals(listOf("436641234567", "4315551234"), offers[0].items.map { it.number })
        // The second item of the first offer keeps its own button URL rather than sharing the
        // first item's.
        assertEquals("https://shop.carrier.example/daten-festnetz", offers[0].items[1].buttonUrl)
    }

    @Test
    fun anOfferForTwoLinesAsksForTheLineUnderItsTitleAndCloses() {
        val main = Robolectric.buildActivity(MainPageActivity::class.java).setup().get()
        // The tab bar is clicked only once the dashboard is current.
        waitUntil("the dashboard") { main.currentFragment is DashboardFragment }
        main.findViewById<View>(R.id.tabbar_benefits_layout)!!.performClick()
        waitUntil("the offers") { "Daten Plus" in textsIn(main.currentFragment?.view) }
        clickText(main.currentFragment!!.view, "Daten Plus")
        // The sheet is a Dialog, reached through ShadowDialog's latest dialog.
        waitUntil("the line chooser") { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The sheet shows the offer's title and a close button above the lines, and the button closes it.
        val sheet = ShadowDialog.getLatestDialog()!!.window!!.decorView
        val close = sheet.findViewById<View>(R.id.switch_overlay_close_button)!!
        val lines = sheet.findViewById<View>(R.id.switch_overlay_recycler_view)!!
        // close.width > 0 shows the button was laid out, and close.bottom <= lines.top shows it
        // sits above the lines.
        assertTrue("Daten Plus" in textsIn(sheet) && close.width > 0 && close.bottom <= lines.top)
        close.performClick()
        // The wait passes once the latest dialog is hidden or gone.
        waitUntil("the sheet to close") { ShadowDialog.getLatestDialog()?.isShowing != true }
    }
}
