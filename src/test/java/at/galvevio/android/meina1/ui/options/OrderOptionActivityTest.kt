package at.galvevio.android.meina1.ui.options

import android.content.Intent
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.ui.core.GeneralSuccessOverlayFragment
import at.galvevio.android.meina1.ui.core.MeinA1Application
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

/** J29: order an available option (OPT-AVL, OPT-ADD) on the order overlay. */
@RunWith(RobolectricTestRunner::class)
class OrderOptionActivityTest {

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
    fun orderingTheShownOfferMakesItAnActiveOption() {
        val intent = Intent(app, OrderOptionActivity::class.java).putExtra("OFFER_ID_ARG", "5202")
        val activity = Robolectric.buildActivity(OrderOptionActivity::class.java, intent).setup().get()
        awaitUi("the offer's name on the order screen") {
            shownTexts(activity.currentFragment?.view).any { "Daten Plus 10 GB" in it }
        }
        val screen = activity.currentFragment as OrderOptionFragment

        // The order button of the overlay's toolbar.
        screen.performPrimaryAction()
        awaitUi("the success overlay") { activity.currentFragment is GeneralSuccessOverlayFragment }

        val active = gateway.mobileData("OPT-MYO").path("my").map { it.path("offerId").asText() }
        assertTrue("active offers $active", "5202" in active)
        val available = gateway.mobileData("OPT-AVL").path("groups").flatMap { g -> g.path("options").map { it.path("offerId").asText() } }
        assertEquals(listOf("5203", "5204"), available)
    }
}
