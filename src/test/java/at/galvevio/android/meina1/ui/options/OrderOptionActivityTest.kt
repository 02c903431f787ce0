package at.galvevio.android.meina1.ui.options

import at.galvevio.android.meina1.loggedInGateway
import at.galvevio.android.meina1.waitUntil
import at.galvevio.android.meina1.textsIn
import at.galvevio.android.meina1.lineData
import android.content.Intent
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.ui.core.GeneralSuccessOverlayFragment
import at.galvevio.android.meina1.ui.core.MeinA1Application
import middleware.MiddlewareStandIn
import app.subscription.SubscriptionManager2
import at.galvevio.android.meina1.mwc.core.subscriber.common.SubscriberType
import com.fasterxml.jackson.databind.node.ArrayNode
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RuntimeEnvironment

/** J29: order an available option (OPT-AVL, OPT-ADD) on the order overlay; its KKW gate, error answers and prepaid (BFREEOPT) ordering. */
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
        waitUntil("the offer's name on the order screen") {
            textsIn(activity.currentFragment?.view).any { "Daten Plus 10 GB" in it }
        }
        val screen = activity.currentFragment as OrderOptionFragment

        // The order button of the overlay's toolbar.
        screen.performPrimaryAction()
        waitUntil("the success overlay") { activity.currentFragment is GeneralSuccessOverlayFragment }

        val active = gateway.lineData("OPT-MYO").path("my").map { it.path("offerId").asText() }
        assertTrue("active offers $active", "5202" in active)
        val available = gateway.lineData("OPT-AVL").path("groups").flatMap { g -> g.path("options").map { it.path("offerId").asText() } }
        assertEquals(listOf("5203", "5204"), available)
    }

    private fun orderScreen(intent: Intent, name: String): OrderOptionActivity {
        val activity = Robolectric.buildActivity(OrderOptionActivity::class.java, intent).setup().get()
        try {
            waitUntil("the offer's name on the order screen") {
                textsIn(activity.currentFragment?.view).any { name in it }
            }
        } catch (e: AssertionError) {
            throw AssertionError("${e.message}; shown: ${textsIn(activity.window.decorView)}")
        }
        return activity
    }

    private fun OrderOptionActivity.orderAndWaitForSuccess() {
        (currentFragment as OrderOptionFragment).performPrimaryAction()
        waitUntil("the success overlay") { currentFragment is GeneralSuccessOverlayFragment }
    }

    @Test
    fun theCustomerPasswordTheGateHandsOnOrdersThroughTheKkwCalls() {
        // As the options list opens the order after its KKW overlay (OPT-AVL-KKW, OPT-ADD-KKW).
        val intent = Intent(app, OrderOptionActivity::class.java)
            .putExtra("OFFER_ID_ARG", "5203").putExtra("KKW_ARG", gateway.account().path("kkw").asText())
        orderScreen(intent, "Highspeed").orderAndWaitForSuccess()
        assertTrue("5203" in gateway.lineData("OPT-MYO").path("my").map { it.path("offerId").asText() })
    }

    @Test
    fun aWrongCustomerPasswordIsRefusedAndNothingIsOrdered() {
        val intent = Intent(app, OrderOptionActivity::class.java)
            .putExtra("OFFER_ID_ARG", "5203").putExtra("KKW_ARG", "0000")
        val activity = Robolectric.buildActivity(OrderOptionActivity::class.java, intent).setup().get()
        val screen = activity.currentFragment as OrderOptionFragment

        waitUntil("the error screen") { screen.errorScreen?.visibility == android.view.View.VISIBLE }
        assertTrue("5203" !in gateway.lineData("OPT-MYO").path("my").map { it.path("offerId").asText() })
    }

    @Test
    fun anErrorAnswerOfTheOrderIsShownAndTheOptionStaysUnordered() {
        val activity = orderScreen(Intent(app, OrderOptionActivity::class.java).putExtra("OFFER_ID_ARG", "5204"), "Ausland 100")
        val screen = activity.currentFragment as OrderOptionFragment
        // Meanwhile the offer was taken off the line (ordered elsewhere): OPT-ADD answers with an error.
        (gateway.lineData("OPT-AVL").path("groups").path(1).path("options") as ArrayNode).removeAll()

        screen.performPrimaryAction()
        waitUntil("the error screen") { screen.errorScreen?.visibility == android.view.View.VISIBLE }
        assertTrue(activity.currentFragment === screen)
        assertTrue("5204" !in gateway.lineData("OPT-MYO").path("my").map { it.path("offerId").asText() })
    }

    @Test
    fun aPrepaidLineOrdersItsOptionsThroughBfreeopt() {
        get<SubscriptionManager2>(SubscriptionManager2::class.java).selectByType(SubscriberType.MOBILE_PREPAID)
        orderScreen(Intent(app, OrderOptionActivity::class.java).putExtra("OPTION_ID_ARG", "PP-OPT-DATA5"), "Daten 5 GB")
            .orderAndWaitForSuccess()
        val prepaid = gateway.account().path("subscriptions").path(1).path("data")
        assertEquals(listOf("PP-OPT-EU", "PP-OPT-DATA5"), prepaid.path("BFREEOPT-MYO").path("my").map { it.path("optionId").asText() })
        assertTrue(prepaid.path("BFREEOPT-AVL").path("optionGroups").path(0).path("options").isEmpty)
    }
}
