package at.galvevio.android.meina1.ui.widget

import android.view.View
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.loggedInGateway
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.ui.core.MainPageActivity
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
import org.robolectric.annotation.LooperMode

/** The invoice badge on the tab bar, shown and hidden by the badge receivers. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class MainTabBarTest {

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
    fun anUnseenBillingCycleShowsTheInvoiceBadgeUntilItsInvoiceIsViewed() {
        val activity = Robolectric.buildActivity(MainPageActivity::class.java).setup().get()
        val badge = activity.findViewById<View>(R.id.tabbar_invoices_badge)!!

        // The account's billing cycle started this month and no invoice of it was viewed yet.
        waitUntil("the invoice badge") { badge.visibility == View.VISIBLE }

        // The Rechnungen tab shows the cycle's invoices, which counts as viewing them.
        activity.findViewById<View>(R.id.tabbar_invoices_layout)!!.performClick()
        waitUntil("the badge to go") { badge.visibility == View.GONE }
    }
}
