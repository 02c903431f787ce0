package at.galvevio.android.meina1.ui.main.overflow

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.subscription.SubscriptionManager2
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.loggedInGateway
import at.galvevio.android.meina1.mwc.core.subscriber.common.SubscriberType
import at.galvevio.android.meina1.mwc.service.DashboardService
import at.galvevio.android.meina1.providers.common.DashboardProvider
import at.galvevio.android.meina1.providers.common.OverflowSheetClickListener
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.textsIn
import at.galvevio.android.meina1.ui.core.MainPageActivity
import at.galvevio.android.meina1.ui.core.MeinA1Application
import at.galvevio.android.meina1.ui.main.DashboardFragment
import at.galvevio.android.meina1.ui.product.ProductPrepaidFragment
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/** J15: the subscription overflow: picking another subscription (the prepaid line) selects it and opens its product page. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h2400dp")
class SubscriptionOverflowFragmentTest {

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
    fun pickingThePrepaidLineSelectsItAndOpensItsProductPage() {
        val activity = Robolectric.buildActivity(MainPageActivity::class.java).setup().get()
        waitUntil("the dashboard") { activity.currentFragment is DashboardFragment }
        val subscriptions = runBlocking { get<DashboardService>(DashboardService::class.java).getDashboard().subscriptions }

        // The dashboard's overflow action opens the sheet with the dashboard's subscriptions.
        OverflowSheetClickListener(ArrayList(subscriptions), null, get(DashboardProvider::class.java), activity).onClick(null)
        lateinit var row: View
        waitUntil("the subscriptions") {
            val list = (activity.currentFragment as? SubscriptionOverflowFragment)?.view?.findViewById<RecyclerView>(R.id.recycler_view)
            val found = list?.let { l -> (0 until l.childCount).map { l.getChildAt(it) } }
                ?.firstOrNull { v -> textsIn(v).any { it.filter(Char::isDigit).endsWith("6607654321") } }
            if (found != null) row = found
            found != null
        }
        row.performClick()

        waitUntil("the prepaid product page") { activity.currentFragment is ProductPrepaidFragment }
        val current = get<SubscriptionManager2>(SubscriptionManager2::class.java).getCurrentSubscriber()
        assertEquals(SubscriberType.MOBILE_PREPAID, current.subscriberType())
    }
}
