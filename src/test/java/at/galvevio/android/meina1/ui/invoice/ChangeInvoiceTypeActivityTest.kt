/*
 * Opens ChangeInvoiceTypeActivity directly against a gateway whose account is edited first, so the
 * line starts with the first offered invoice type inactive and the second active. The test fills
 * the e-mail field, sends the form, then waits for the first type to turn active at the gateway
 * and for the activity to replace the form fragment.
 */
package at.galvevio.android.meina1.ui.invoice

import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.clickText
import at.galvevio.android.meina1.lineData
import at.galvevio.android.meina1.loggedInGateway
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.ui.core.MeinA1Application
import at.galvevio.android.meina1.waitUntil
import com.fasterxml.jackson.databind.node.ObjectNode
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

/** A paper-bill customer changes to the online invoice (INV-AVL-TYP, INV-CHG-TYP); nothing in the app opens this screen. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h3000dp")
class ChangeInvoiceTypeActivityTest {

    private val app = RuntimeEnvironment.getApplication() as MeinA1Application
    private lateinit var gateway: MiddlewareStandIn

    @Before
    fun logInWithAPaperBill() {
        // A fresh MiddlewareStandIn's account serves as the template that is edited and then
        // handed to loggedInGateway.
        val account = MiddlewareStandIn().account()
        val types = account.path("subscriptions").path(0).path("data").path("INV-AVL-TYP").path("changeToInvoiceTypes")
        (types[0] as ObjectNode).put("active", false)
        (types[1] as ObjectNode).put("active", true)
        // The edited account goes into the gateway, so the app reads the paper-bill state from the
        // first request.
        gateway = loggedInGateway(app, account)
    }

    @After
    fun tearDown() {
        gateway.stop()
        resetApp()
    }

    /**
     * Reads back through lineData the active flag of type index 0, the one setup turned off.
     */
    private fun onlineBillActive() = gateway.lineData("INV-AVL-TYP").path("changeToInvoiceTypes").path(0).path("active").asBoolean()

    @Test
    fun theOnlineInvoiceIsOrderedForTheGivenAddress() {
        val activity = Robolectric.buildActivity(ChangeInvoiceTypeActivity::class.java).setup().get()
        val screen = activity.currentFragment as ChangeInvoiceTypeFragment
        // A non-null selectedType is taken as the sign that the form has loaded the types.
        waitUntil("the form") { screen.selectedType != null }

        screen.binding!!.emailField.setText("max@mail.example")
        clickText(screen.view, app.getString(R.string.button_send))

        waitUntil("the online invoice active at the middleware") { onlineBillActive() }
        // Any fragment other than the form counts as the success page.
        waitUntil("the success page") { activity.currentFragment !is ChangeInvoiceTypeFragment }
    }
}
