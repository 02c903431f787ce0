package at.galvevio.android.meina1.ui.ott

import android.content.Intent
import app.subscription.SubscriptionManager2
import androidx.recyclerview.widget.RecyclerView
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.loggedInGateway
import at.galvevio.android.meina1.mwc.core.subscriber.common.SubscriberType
import at.galvevio.android.meina1.providers.billableuser.OttProvider
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.ui.core.GeneralSuccessOverlayFragment
import at.galvevio.android.meina1.ui.core.MeinA1Application
import at.galvevio.android.meina1.textsIn
import at.galvevio.android.meina1.waitUntil
import kotlinx.coroutines.runBlocking
import middleware.MiddlewareStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** J34: order an OTT option (OTT-OPT-AVL, OTT-OPT-ADD) on the OTT order overlay. */
@RunWith(RobolectricTestRunner::class)
class OrderOttOptionActivityTest {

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
    fun orderingTheOfferedOttOptionMakesItActive() {
        get<SubscriptionManager2>(SubscriptionManager2::class.java).selectByType(SubscriberType.OTT)
        val option = runBlocking { get<OttProvider>(OttProvider::class.java).service.getAvailableOttOptions() }.availableOptions[0]
        // As the Netflix product page's option click starts it.
        val intent = Intent(app, OrderOttOptionActivity::class.java)
            .putExtra("OPTION_ARG", option).putExtra("OPTION_NAME_ARG", option.name)
        val activity = Robolectric.buildActivity(OrderOttOptionActivity::class.java, intent).setup().get()
        val screen = activity.currentFragment as OrderOttOptionFragment
        try {
            waitUntil("the option loaded") {
                assertEquals(emptyList<String>(), textsIn(screen.errorScreen))
                screen.view?.findViewById<RecyclerView>(R.id.recycler_view)?.adapter != null
            }
        } catch (e: AssertionError) {
            throw AssertionError("${e.message}; shown: ${textsIn(activity.window.decorView)}")
        }

        screen.performPrimaryAction()
        waitUntil("the success screen") { activity.currentFragment is GeneralSuccessOverlayFragment }
        val ott = gateway.account().path("subscriptions").path(3).path("data")
        assertEquals(listOf("NFX-STD", "NFX-EXTRA"), ott.path("OTT-OPT-MY").path("activeOptions").map { it.path("optionId").asText() })
    }
}
