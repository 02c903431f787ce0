package at.galvevio.android.meina1.ui.product

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView
import at.galvevio.android.meina1.ContentHost
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.clickText
import at.galvevio.android.meina1.lineData
import at.galvevio.android.meina1.loggedInGateway
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.textsIn
import at.galvevio.android.meina1.ui.core.MeinA1Application
import at.galvevio.android.meina1.viewsIn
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

/** J33: a cyber protection offered on the product page (CYPI-AVL) is ordered (CYPI-ORDER) and then held (CYPI-MY). */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h3000dp")
class BuyCyberProtectionFragmentTest {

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
    fun theChosenProtectionIsOrdered() {
        val host = Robolectric.buildActivity(ContentHost::class.java).setup().get()
        val product = ProductPostpaidFragment()
        host.addFragment(product)
        waitUntil("the cyber protection row") { app.getString(R.string.cyber_protection) in textsIn(product.view) }
        clickText(product.view, app.getString(R.string.cyber_protection))
        waitUntil("the offers") { "Cyber-Schutz Familie" in textsIn(host.currentFragment?.view) }

        // The order button of the family offer's row.
        var row: View? = viewsIn<TextView>(host.currentFragment?.view).first { it.text.toString() == "Cyber-Schutz Familie" }
        while (row != null && viewsIn<Button>(row).isEmpty()) row = row.parent as? View
        viewsIn<Button>(row).first().performClick()
        lateinit var order: Intent
        waitUntil("the order page") { shadowOf(host).nextStartedActivity?.also { order = it } != null }
        assertEquals(BuyCyberProtectionDetailActivity::class.java.name, order.component?.className)

        val activity = Robolectric.buildActivity(BuyCyberProtectionDetailActivity::class.java, order).setup().get()
        val screen = activity.currentFragment as BuyCyberProtectionDetailFragment
        waitUntil("the offer's details") { textsIn(screen.view).any { "Cyber-Schutz Familie" in it } }
        screen.performPrimaryAction()

        waitUntil("the protection at the middleware") { gateway.lineData("CYPI-MY").path("insuranceId").asText() == "CYPI-FAMILY" }
        waitUntil("the success page") { activity.currentFragment !is BuyCyberProtectionDetailFragment }
    }
}
