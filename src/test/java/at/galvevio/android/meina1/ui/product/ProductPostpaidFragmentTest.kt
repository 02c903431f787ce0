package at.galvevio.android.meina1.ui.product

import android.content.DialogInterface
import android.widget.EditText
import android.widget.TextView
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.clickText
import at.galvevio.android.meina1.lineData
import at.galvevio.android.meina1.loggedInGateway
import at.galvevio.android.meina1.openProductPage
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.switchInRow
import at.galvevio.android.meina1.textsIn
import at.galvevio.android.meina1.viewsIn
import at.galvevio.android.meina1.ui.core.MainPageActivity
import at.galvevio.android.meina1.ui.core.MeinA1Application
import at.galvevio.android.meina1.ui.main.DashboardFragment
import at.galvevio.android.meina1.waitUntil
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.node.ArrayNode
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
import org.robolectric.shadows.ShadowAlertDialog

/** A TV line (at home) with one media box, added to the stand-in's account as a line of its own. */
private const val TV_LINE = """{"ids": ["TS-66031"], "data": {
 "CONTRACT": {"type": "BILLABLE_USER", "account": {"ban": 700100200, "ben": "1", "vk": "VK100200300"}, "billableUser": "max.muster@mail.example",
  "name": "Xplore TV", "billableUserDetails": {"type": "ONETV_HOME", "email": "max.muster@mail.example", "technicalSubscriptionId": "TS-66031"},
  "linkedTo": false, "permittedTo": true},
 "DASHBOARD": {"type": "ONETV_HOME", "billableUser": "TS-66031", "name": "Xplore TV", "error": false},
 "ONETV-OPT-MYO": {"activeOptions": [], "pendingOptions": []},
 "ONETV-MEDIABOX-MYO": {"activeOptions": [{"optionId": "MB-1", "name": "Mediabox 4K", "macAddress": "00:11:22:33:44:55"}], "availableMediaboxes": 1}}}"""

/** A media box booked on the fixed line (FXDPROD-MYP tv options), with an indexed monthly price. */
private const val FIXED_BOX = """{"name": "Mediabox Fix", "offeringId": "OFF-MB-FIX", "commitment": {"commitmentEnd": "2027-03-31"},
 "recurringCharge": {"regularAmount": 4.9, "durationUnit": "MONTHLY", "indexed": true}}"""

/** The product pages' call waiting and hide-my-number switches (postpaid and prepaid), the TV page's media box row, the fixed line's booked media box with its price and commitment end; renaming the line. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h3000dp")
class ProductPostpaidFragmentTest {

    private val app = RuntimeEnvironment.getApplication() as MeinA1Application
    private lateinit var gateway: MiddlewareStandIn
    private lateinit var main: MainPageActivity

    @Before
    fun openTheMainPage() {
        val account = MiddlewareStandIn().account()
        (account.path("subscriptions") as ArrayNode).add(ObjectMapper().readTree(TV_LINE))
        gateway = loggedInGateway(app, account)
        main = Robolectric.buildActivity(MainPageActivity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        gateway.stop()
        resetApp()
    }

    private fun productPage(card: String, row: String): android.view.View {
        val page = openProductPage(main, card)
        try {
            waitUntil("the row \"$row\"") { row in textsIn(page.view) }
        } catch (e: AssertionError) {
            throw AssertionError(textsIn(main.window.decorView).toString(), e)
        }
        return page.requireView()
    }

    @Test
    fun callWaitingAndHideMyNumberAreSwitchedAtTheMiddleware() {
        val page = productPage("Mein Handy", app.getString(R.string.callwaiting_title))
        switchInRow(page, app.getString(R.string.callwaiting_title)).performClick()
        waitUntil("call waiting off") { !gateway.lineData("CALLHLR-WAIT").path("active").asBoolean(true) }
        switchInRow(page, app.getString(R.string.call_attribute2_title)).performClick()
        waitUntil("the number hidden") { gateway.lineData("CALL-PMI").path("privacyMode").asBoolean(false) }

        // The prepaid line's page has its call waiting switch too.
        while (main.currentFragment !is DashboardFragment) main.onBackPressed().also { waitUntil("back") { true } }
        val prepaid = productPage("B.free Smart", app.getString(R.string.call_waiting_title))
        switchInRow(prepaid, app.getString(R.string.call_waiting_title)).performClick()
        waitUntil("prepaid call waiting on") {
            gateway.account().path("subscriptions").path(1).path("data").path("CALLHLR-WAIT").path("active").asBoolean(false)
        }

        // The TV line's page: its media box row opens the line's media boxes.
        while (main.currentFragment !is DashboardFragment) main.onBackPressed().also { waitUntil("back") { true } }
        val boxesRow = app.getString(R.string.xplore_tv_active_options_mb_title)
        clickText(productPage("Xplore TV", boxesRow), boxesRow)
        val boxes = app.resources.getQuantityString(R.plurals.xplore_tv_active_mediaboxes_number, 1, 1)
        waitUntil("the line's media boxes") { boxes in textsIn(main.currentFragment?.view) }
        // The box is listed under the count, not drawn over it.
        fun top(text: String) = IntArray(2).also { viewsIn<TextView>(main.currentFragment?.view).first { v -> v.text == text }.getLocationInWindow(it) }[1]
        assertTrue(top("Mediabox 4K") > top(boxes))

        // The fixed line's media box page: the count, and below it (not over it) the note that none are booked.
        while (main.currentFragment !is DashboardFragment) main.onBackPressed().also { waitUntil("back") { true } }
        val fixedRow = app.getString(R.string.mediabox_title)
        clickText(productPage("Internet 150 + Festnetz", fixedRow), fixedRow)
        val none = app.getString(R.string.xplore_tv_no_mediaboxes)
        waitUntil("the fixed line's media boxes") { none in textsIn(main.currentFragment?.view) }
        assertTrue(top(none) > top(app.resources.getQuantityString(R.plurals.header_title_booked_quantity, 0, 0)))

        // A box booked on the fixed line opens to its price and the end of its commitment.
        (gateway.account().path("subscriptions").first { it.path("data").has("FXDPROD-MYP") }
            .path("data").path("FXDPROD-MYP").path("tv").path("options") as ArrayNode).add(ObjectMapper().readTree(FIXED_BOX))
        while (main.currentFragment !is DashboardFragment) main.onBackPressed().also { waitUntil("back") { true } }
        clickText(productPage("Internet 150 + Festnetz", fixedRow), fixedRow)
        // The only box is open at once: its price and commitment end, one row below the other.
        waitUntil("the box's price and commitment end") {
            textsIn(main.currentFragment?.view).containsAll(listOf("Mediabox Fix", "4,90 €", "/ Monat", "31.03.2027"))
        }
        val priceRow = main.currentFragment!!.requireView().findViewById<android.view.View>(R.id.private_option_price)!!
        assertTrue(top("31.03.2027") >= IntArray(2).also(priceRow::getLocationInWindow)[1] + priceRow.height)
    }

    private fun rename(page: android.view.View, current: String, name: String) {
        clickText(page, current)
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        // The dialog offers the name the line has now, not the one it was built with.
        assertEquals(current, dialog.findViewById<EditText>(R.id.inputText)!!.text.toString())
        dialog.findViewById<EditText>(R.id.inputText)!!.setText(name)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun theLineIsRenamedAndAnEmptyNameFallsBackToItsLabel() {
        val page = productPage("Mein Handy", "Mein Handy")
        rename(page, "Mein Handy", "Zweithandy")

        // Stored in the middleware settings under the line's number; the dashboard card shows it.
        waitUntil("the new name at the middleware") {
            gateway.lineData("CONTRACT").path("customNames").path("436641234567").path("customName").asText() == "Zweithandy"
        }
        waitUntil("the new name on the page") { "Zweithandy" in textsIn(page) }
        while (main.currentFragment !is DashboardFragment) main.onBackPressed().also { waitUntil("back") { true } }
        waitUntil("the new name on the card") { "Zweithandy" in textsIn(main.currentFragment?.view) }

        // An empty name: the line shows its label again, not a blank title.
        val again = productPage("Zweithandy", "Zweithandy")
        rename(again, "Zweithandy", "  ")
        waitUntil("the name cleared at the middleware") {
            gateway.lineData("CONTRACT").path("customNames").path("436641234567").path("customName").asText() == ""
        }
        waitUntil("the label instead of the name") { "Zweithandy" !in textsIn(again) }
        // The dashboard card shows the line's tariff again, not a blank title.
        while (main.currentFragment !is DashboardFragment) main.onBackPressed().also { waitUntil("back") { true } }
        waitUntil("the tariff on the card") { "Mobil M" in textsIn(main.currentFragment?.view) }
    }
}
