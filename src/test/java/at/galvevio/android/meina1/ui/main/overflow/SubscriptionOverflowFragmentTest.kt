package at.galvevio.android.meina1.ui.main.overflow

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView
import app.subscription.SubscriberContext
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.clickText
import at.galvevio.android.meina1.loggedInGateway
import at.galvevio.android.meina1.mwc.core.subscriber.common.SubscriberType
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.textsIn
import at.galvevio.android.meina1.ui.core.MainPageActivity
import at.galvevio.android.meina1.ui.core.MeinA1Application
import at.galvevio.android.meina1.ui.main.DashboardFragment
import at.galvevio.android.meina1.ui.product.ProductPrepaidFragment
import at.galvevio.android.meina1.waitUntil
import middleware.MiddlewareStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import java.time.Duration

/**
 * The dashboard's overflow of all subscriptions: reordering them (saved at the middleware) and switching to
 * another one (the prepaid line), which opens its product page.
 */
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

    /**
     * Only attached children are searched, so a row outside the laid-out area returns null; each
     * text keeps only its digits, so spacing and a leading prefix do not matter, e.g. "+1 234 567"
     * becomes "1234567", which ends with "234567".
     */
    private fun row(list: RecyclerView, digits: String): View? =
        (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { v -> textsIn(v).any { it.filter(Char::isDigit).endsWith(digits) } }

    /**
     * Fails with the list's texts, so a missing row shows what was shown instead.
     */
    private fun shownRow(list: RecyclerView, digits: String): View =
        row(list, digits) ?: throw AssertionError("no row $digits in ${textsIn(list)}")

    /** Long-presses the row and drags it down below the other row, as a finger does. */
    private fun dragBelow(list: RecyclerView, row: View, other: View) {
        // The gesture stays at the row's horizontal middle and starts at its vertical centre;
        // every event shares the same down time, so together they form one gesture.
        val x = row.width / 2f
        var y = row.top + row.height / 2f
        val down = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        // Advancing the clock past the long-press timeout plus a margin lets the long press start
        // the drag before any move is sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100L))
        // Moves in steps of 8 until the finger is half a row below the other row's bottom; with
        // rows 100 high and other.bottom at 300 it stops once y reaches 350.
        while (y < other.bottom + row.height / 2f) {
            y += 8f
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y, 0))
            // The 20 ms between moves let posted work such as layout and scrolling run before the
            // next move.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0))
        // Gives the drop and any settling animation time to finish before the caller saves.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    @Test
    fun theOverflowReordersTheSubscriptionsAndSwitchesToThePrepaidLine() {
        val activity = Robolectric.buildActivity(MainPageActivity::class.java).setup().get()
        // The overflow row's title is this string formatted with 4, the number of subscriptions.
        val overflowRow = app.getString(R.string.dashboard_item_overflow_plural).format(4)
        waitUntil("the overflow row") { overflowRow in textsIn((activity.currentFragment as? DashboardFragment)?.view) }
        clickText(activity.currentFragment!!.view, overflowRow)

        // the overflow's list as shown now
        val list = { (activity.currentFragment as? SubscriptionOverflowFragment)?.view?.findViewById<RecyclerView>(R.id.recycler_view) }
        waitUntil("the subscriptions") { list()?.let { row(it, "6607654321") } != null }

        // Customise: the postpaid line goes below the prepaid one, and the new order is saved.
        clickText(list(), app.getString(R.string.overflow_manage_products))
        waitUntil("the customise mode") {
            // The add-product entry shows customise mode is on, and the postpaid row must be laid
            // out before it can be dragged.
            app.getString(R.string.overflow_add_product) in textsIn(list()) && row(list()!!, "6641234567") != null
        }
        dragBelow(list()!!, shownRow(list()!!, "6641234567"), shownRow(list()!!, "6607654321"))
        clickText(activity.currentFragment!!.view, app.getString(R.string.overflow_save))
        // The account stores full numbers in ids, while the rows were matched only by their
        // trailing digits; the dragged-up line must now be first.
        waitUntil("the order at the middleware") {
            gateway.account().path("subscriptions").path(0).path("ids").any { it.asText() == "436607654321" }
        }
        // The moved line is checked second, after the wait has seen the save arrive.
        assertTrue(gateway.account().path("subscriptions").path(1).path("ids").any { it.asText() == "436641234567" })

        // Switch: the prepaid line's row opens its product page.
        waitUntil("the rows clickable again") { list()?.let { row(it, "6607654321") }?.isClickable == true }
        shownRow(list()!!, "6607654321").performClick()
        waitUntil("the prepaid product page") { activity.currentFragment is ProductPrepaidFragment }
        // The current subscriber, read from the app's own SubscriberContext, shows that the tap
        // switched lines and did not only change pages.
        val current = get<SubscriberContext>(SubscriberContext::class.java).getCurrentSubscriber()
        assertEquals(SubscriberType.MOBILE_PREPAID, current.subscriberType())
    }
}
