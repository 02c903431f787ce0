package at.galvevio.android.meina1.ui.product

import android.app.AlertDialog
import android.content.DialogInterface
import android.widget.EditText
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.clickText
import at.galvevio.android.meina1.lineData
import at.galvevio.android.meina1.loggedInGateway
import at.galvevio.android.meina1.openProductPage
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.switchInRow
import at.galvevio.android.meina1.textsIn
import at.galvevio.android.meina1.ui.core.MainPageActivity
import at.galvevio.android.meina1.ui.core.MeinA1Application
import at.galvevio.android.meina1.ui.main.DashboardFragment
import at.galvevio.android.meina1.waitUntil
import middleware.MiddlewareStandIn
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowAlertDialog

/** J35: the product pages' call waiting and hide-my-number switches (postpaid and prepaid); J36: renaming the line. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h3000dp")
class ProductPostpaidFragmentTest {

    private val app = RuntimeEnvironment.getApplication() as MeinA1Application
    private lateinit var gateway: MiddlewareStandIn
    private lateinit var main: MainPageActivity

    @Before
    fun openTheMainPage() {
        gateway = loggedInGateway(app)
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
    }

    private fun rename(page: android.view.View, current: String, name: String) {
        clickText(page, current)
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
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
