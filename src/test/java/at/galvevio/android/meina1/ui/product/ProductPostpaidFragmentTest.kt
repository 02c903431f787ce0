package at.galvevio.android.meina1.ui.product

import android.app.AlertDialog
import android.content.DialogInterface
import android.widget.EditText
import at.galvevio.android.meina1.ContentHost
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.clickText
import at.galvevio.android.meina1.lineData
import at.galvevio.android.meina1.loggedInGateway
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.switchInRow
import at.galvevio.android.meina1.textsIn
import at.galvevio.android.meina1.ui.core.MeinA1Application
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

/** J35: the mobile line's product page with its call waiting and hide-my-number switches; J36: renaming the line. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h3000dp")
class ProductPostpaidFragmentTest {

    private val app = RuntimeEnvironment.getApplication() as MeinA1Application
    private lateinit var gateway: MiddlewareStandIn
    private lateinit var screen: ProductPostpaidFragment

    @Before
    fun openTheProductPage() {
        gateway = loggedInGateway(app)
        val host = Robolectric.buildActivity(ContentHost::class.java).setup().get()
        screen = ProductPostpaidFragment()
        host.addFragment(screen)
        try {
            waitUntil("the call waiting row") { app.getString(R.string.callwaiting_title) in textsIn(screen.view) }
        } catch (e: AssertionError) {
            throw AssertionError(textsIn(host.window.decorView).toString(), e)
        }
    }

    @After
    fun tearDown() {
        gateway.stop()
        resetApp()
    }

    @Test
    fun callWaitingAndHideMyNumberAreSwitchedAtTheMiddleware() {
        switchInRow(screen.view!!, app.getString(R.string.callwaiting_title)).performClick()
        waitUntil("call waiting off") { !gateway.lineData("CALLHLR-WAIT").path("active").asBoolean(true) }

        switchInRow(screen.view!!, app.getString(R.string.call_attribute2_title)).performClick()
        waitUntil("the number hidden") { gateway.lineData("CALL-PMI").path("privacyMode").asBoolean(false) }
    }

    @Test
    fun theLineIsRenamed() {
        clickText(screen.view, "Mein Handy")
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.inputText)!!.setText("Zweithandy")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // Stored in the middleware settings under the line's number.
        waitUntil("the new name at the middleware") {
            gateway.lineData("CONTRACT").path("customNames").path("436641234567").path("customName").asText() == "Zweithandy"
        }
        waitUntil("the new name on the page") { "Zweithandy" in textsIn(screen.view) }
    }
}
