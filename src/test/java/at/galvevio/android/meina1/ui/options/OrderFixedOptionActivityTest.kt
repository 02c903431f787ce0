package at.galvevio.android.meina1.ui.options

import android.content.Intent
import at.galvevio.android.meina1.loggedInGateway
import at.galvevio.android.meina1.mwc.core.subscriber.common.SubscriberType
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.selectSubscriber
import at.galvevio.android.meina1.textsIn
import at.galvevio.android.meina1.ui.core.GeneralSuccessOverlayFragment
import at.galvevio.android.meina1.ui.core.MeinA1Application
import at.galvevio.android.meina1.waitUntil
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

/** J29: order an option of the fixed line (FXDPROD-AVL, FXDPROD-ADD) on the fixed order overlay. */
@RunWith(RobolectricTestRunner::class)
class OrderFixedOptionActivityTest {

    private val app = RuntimeEnvironment.getApplication() as MeinA1Application
    private lateinit var gateway: MiddlewareStandIn

    @Before
    fun logIn() {
        gateway = loggedInGateway(app)
        selectSubscriber(SubscriberType.FIXED)
    }

    @After
    fun tearDown() {
        gateway.stop()
        resetApp()
    }

    private fun fixedLine() = gateway.account().path("subscriptions").first { it.path("data").has("FXDPROD-MYP") }.path("data")

    @Test
    fun orderingTheFixedOptionAddsItToTheProduct() {
        // As the security hub opens it for a fixed line.
        val intent = Intent(app, OrderFixedOptionActivity::class.java).putExtra("OPTION_ID_ARG", "OFF-FIXIP")
        val activity = Robolectric.buildActivity(OrderFixedOptionActivity::class.java, intent).setup().get()
        waitUntil("the option's name on the order screen") { textsIn(activity.currentFragment?.view).any { "Fixe IP-Adresse" in it } }

        (activity.currentFragment as OrderFixedOptionFragment).performPrimaryAction()
        waitUntil("the success overlay") { activity.currentFragment is GeneralSuccessOverlayFragment }

        val booked = fixedLine().path("FXDPROD-MYP").path("internetFixed").path("options").map { it.path("offeringId").asText() }
        assertEquals(listOf("OFF-FIXIP"), booked)
        assertTrue(fixedLine().path("FXDPROD-AVL").path("internetFixed").path("options").isEmpty)
    }
}
