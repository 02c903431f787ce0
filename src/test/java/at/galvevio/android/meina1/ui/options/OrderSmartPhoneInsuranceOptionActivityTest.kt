package at.galvevio.android.meina1.ui.options

import android.content.Intent
import at.galvevio.android.meina1.ContentHost
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.clickText
import at.galvevio.android.meina1.lineData
import at.galvevio.android.meina1.loggedInGateway
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.switchInRow
import at.galvevio.android.meina1.textsIn
import at.galvevio.android.meina1.ui.core.MeinA1Application
import at.galvevio.android.meina1.ui.product.ProductPostpaidFragment
import at.galvevio.android.meina1.waitUntil
import middleware.MiddlewareStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/** J32: the smartphone insurance offered on the product page (SMI-AVL) is ordered (SMI-ORDER). */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h3000dp")
class OrderSmartPhoneInsuranceOptionActivityTest {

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
    fun theOfferedInsuranceIsOrdered() {
        val host = Robolectric.buildActivity(ContentHost::class.java).setup().get()
        val product = ProductPostpaidFragment()
        host.addFragment(product)
        waitUntil("the insurance offer") { app.getString(R.string.menu_my_phone_to_order) in textsIn(product.view) }
        clickText(product.view, app.getString(R.string.menu_my_phone_to_order))
        lateinit var order: Intent
        waitUntil("the order page") { shadowOf(host).nextStartedActivity?.also { order = it } != null }
        assertEquals(OrderSmartPhoneInsuranceOptionActivity::class.java.name, order.component?.className)

        val activity = Robolectric.buildActivity(OrderSmartPhoneInsuranceOptionActivity::class.java, order).setup().get()
        val screen = activity.currentFragment as OrderSmartPhoneInsuranceOptionFragment
        // The communication and privacy consents.
        waitUntil("the consents") { app.getString(2131953876) in textsIn(screen.view) }
        switchInRow(screen.view!!, app.getString(2131953873)).performClick()
        switchInRow(screen.view!!, app.getString(2131953876)).performClick()
        // What the overlay's order button runs (the list layout has no toolbar button of its own yet).
        screen.performPrimaryAction()

        waitUntil("the insurance at the middleware") { gateway.lineData("SMI-MY").path("insurances").size() == 1 }
        assertEquals(0, gateway.lineData("SMI-AVL").path("insurances").size())
    }
}
