package at.galvevio.android.meina1.ui.settings

import android.view.View
import androidx.fragment.app.Fragment
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.clickText
import at.galvevio.android.meina1.lineData
import at.galvevio.android.meina1.loggedInGateway
import at.galvevio.android.meina1.openProductPage
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.switchInRow
import at.galvevio.android.meina1.textsIn
import at.galvevio.android.meina1.ui.core.MainPageActivity
import at.galvevio.android.meina1.ui.core.MeinA1Application
import at.galvevio.android.meina1.waitUntil
import middleware.MiddlewareStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/** Opens the first line's cost control page from the dashboard, through its product page's row. */
internal fun openCostControl(app: MeinA1Application, main: MainPageActivity): Fragment {
    val page = openProductPage(main, "Mein Handy")
    val row = app.getString(R.string.local_cost_title)
    // Tapping before the row's text is shown would find nothing to click, so the helper waits for
    // it first.
    waitUntil("the cost control row") { row in textsIn(page.view) }
    clickText(page.view, row)
    val entry = app.getString(R.string.my_tariff_cost_control)
    // The page's title reads as the entry; the entry's row shows once the page has loaded.
    waitUntil("the cost control page") { main.currentFragment is CostControlFragment && textsIn(main.currentFragment?.view).count { it == entry } == 2 }
    // The wait above has just checked that the current fragment is a CostControlFragment, so this
    // non-null assertion holds.
    return main.currentFragment!!
}

/** The cost limits page's limit notification is switched on and off (CALL-LIMIT-NOTIFICATION, CALL-SET-LIMIT-NOTIFICATION). */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h4000dp")
class CostControlDetailFragmentTest {

    /**
     * The Robolectric application, cast to the app's own class, serves as the source of every
     * string the test looks for and as the login target.
     */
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
    fun theLimitNotificationIsSwitchedOnAndOffWithItsNotice() {
        val main = Robolectric.buildActivity(MainPageActivity::class.java).setup().get()
        // The type check alone would pass before the rows exist, so the wait below also requires
        // the notification row's text.
        clickText(openCostControl(app, main).view, app.getString(R.string.my_tariff_cost_control))
        val notification = app.getString(R.string.coco_notification_limit_new_hint)
        waitUntil("the cost limits") { main.currentFragment is CostControlDetailFragment && notification in textsIn(main.currentFragment?.view) }
        val limits = main.currentFragment!!

        switchInRow(limits.requireView(), notification).performClick()
        waitUntil("the notification on at the middleware") { gateway.lineData("CALL-LIMIT-NOTIFICATION").path("enabled").asBoolean() }

        // The page's loading cover lies over the list until the switch is stored.
        waitUntil("the switch shown on") { switchInRow(limits.requireView(), notification).isChecked && !limits.requireView().findViewById<View>(R.id.content)!!.isShown }
        // The second tap turns the notification off again, which is only possible once the checks
        // above show it on and the cover gone.
        switchInRow(limits.requireView(), notification).performClick()
        waitUntil("the notification off at the middleware") { !gateway.lineData("CALL-LIMIT-NOTIFICATION").path("enabled").asBoolean() }
        // Switching it off tells what the notification no longer does.
        waitUntil("the notice") { shadowOf(main).peekNextStartedActivityForResult() != null }
        // Robolectric records started activities without launching them;
        // nextStartedActivityForResult takes the request peeked at above off the queue.
        val intent = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(CostControlOverlayActivity::class.java.name, intent.component?.className)
        // The notice activity is built by hand from the captured intent, since nothing else would
        // start it.
        val notice = Robolectric.buildActivity(CostControlOverlayActivity::class.java, intent).setup().get()
        val hint = app.getString(R.string.coco_notification_limit_off_hint)
        waitUntil("the notice's text") { hint in textsIn(notice.window.decorView) }
        // The off notice must not carry the hint that goes with switching the notification on.
        assertFalse(app.getString(R.string.coco_notification_limit_new_hint_hint) in textsIn(notice.window.decorView))
    }
}
