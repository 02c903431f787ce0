package at.galvevio.android.meina1.ui.settings

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.EditText
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.clickListRow
import at.galvevio.android.meina1.clickText
import at.galvevio.android.meina1.lineData
import at.galvevio.android.meina1.loggedInGateway
import at.galvevio.android.meina1.openProductPage
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.textsIn
import at.galvevio.android.meina1.ui.core.MainPageActivity
import at.galvevio.android.meina1.ui.core.MeinA1Application
import at.galvevio.android.meina1.ui.settings.multiring.AddEditMultiringDeviceActivity
import at.galvevio.android.meina1.viewsIn
import at.galvevio.android.meina1.waitUntil
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.node.ObjectNode
import middleware.MiddlewareStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog

/** From the product page, multiring's ring mode is changed, a number added to ring along and its delay edited (CALLHLR-MUL, CALLHLR-SET-MUL). */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h4000dp")
class MultiRingOverviewTest {

    private val app = RuntimeEnvironment.getApplication() as MeinA1Application
    private lateinit var gateway: MiddlewareStandIn

    @Before
    fun logIn() {
        // The stand-in's first line has multiring switched on, ringing in parallel for 30 seconds with one extra number.
        val account = MiddlewareStandIn().account().deepCopy()
        val multiring = account.path("subscriptions").path(0).path("data").path("CALLHLR-MUL") as ObjectNode
        multiring.put("active", true).put("timerRing", 30)
        // withArray returns the existing additionalCallNumbers array or creates it, and the new
        // entry becomes the one extra number with a start delay of 0.
        multiring.withArray("additionalCallNumbers").addObject()
            .put("orderId", 1).put("callNumber", "+436641111111").put("active", true).put("timerStart", 0)
        // The gateway is logged in with the edited account, so the multiring settings above are
        // what the app loads.
        gateway = loggedInGateway(app, account)
    }

    @After
    fun tearDown() {
        gateway.stop()
        resetApp()
    }

    @Test
    fun theRingModeIsChangedAndAnExtraNumberAdded() {
        val main = Robolectric.buildActivity(MainPageActivity::class.java).setup().get()
        val page = openProductPage(main, "Mein Handy")
        val row = app.getString(R.string.ui_my_consumption_multi_ring_title)
        waitUntil("the multiring row") { row in textsIn(page.view) }
        clickText(page.view, row)
        val modeRow = app.getString(R.string.multi_ring_mode_title)
        waitUntil("the ring mode row") { modeRow in textsIn(main.currentFragment?.view) }
        val overview = main.currentFragment!!

        clickText(overview.view, modeRow)
        clickText(ShadowDialog.getLatestDialog().window!!.decorView, app.getString(R.string.sequential_ring))
        // Choosing the option in the dialog stores the mode; no save button is pressed for it.
        waitUntil("sequential ringing at the middleware") { gateway.lineData("CALLHLR-MUL").path("ringMode").asText() == "SEQUENTIAL" }

        clickText(overview.view, app.getString(R.string.multi_ring_button_add_rings_text))
        // The request is read right after the click without a wait, because the test relies on the
        // click starting the editor itself.
        val request = shadowOf(main).nextStartedActivityForResult
        val editor = Robolectric.buildActivity(AddEditMultiringDeviceActivity::class.java, request.intent).setup().get()
        val numbers = editor.currentFragment!!
        val other = app.getString(R.string.contact_picker_other_number)
        waitUntil("the numbers to choose from") { other in textsIn(numbers.view) }
        clickText(numbers.view, other)
        // No number entered: the screen says so and adds nothing.
        clickText(numbers.view, app.getString(R.string.add_phone))
        // The message dialog may not exist yet, and the comparison with true treats a missing
        // dialog as not yet shown.
        waitUntil("the missing number message") {
            ShadowDialog.getLatestDialog()?.let { app.getString(R.string.contact_picker_invalid_format) in textsIn(it.window!!.decorView) } == true
        }
        ShadowDialog.getLatestDialog().dismiss()
        assertFalse(editor.isFinishing)

        // The number field is only looked for after choosing "other number"; the wait covers the
        // field appearing later.
        waitUntil("the number field") { viewsIn<EditText>(numbers.view).isNotEmpty() }
        viewsIn<EditText>(numbers.view).single().setText("+436991112233")
        clickText(numbers.view, app.getString(R.string.add_phone))
        // numbers() reads the stored list afresh on every call, so the waits below see each new
        // save.
        fun numbers() = gateway.lineData("CALLHLR-MUL").path("additionalCallNumbers").toList()
        // A size of 2 is the number set up in logIn plus the one just added.
        waitUntil("the number added at the middleware") { numbers().size == 2 }
        val added = numbers()[1].path("callNumber").asText()
        // Only the digits are compared, and only their ending, so the check holds whatever prefix
        // or separators the number is stored with; a failure reports the stored number.
        assertTrue(added, added.filter(Char::isDigit).endsWith("6991112233"))
        waitUntil("the editor closes") { editor.isFinishing }
        // The editor's result is handed back as RESULT_OK with no data, which is all main is given
        // before the list shows the number.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, null)
        fun shown() = textsIn(main.currentFragment?.view).firstOrNull { it.filter(Char::isDigit).endsWith("6991112233") }
        waitUntil("the extra number listed") { shown() != null }

        // Its delay is edited: that number alone changes.
        clickText(main.currentFragment?.view, shown()!!)
        val edit = shadowOf(main).nextStartedActivityForResult
        // Tapping the listed number opens the same editor activity, this time for that number.
        val device = Robolectric.buildActivity(AddEditMultiringDeviceActivity::class.java, edit.intent).setup().get().currentFragment!!
        waitUntil("the delay row") { app.getString(R.string.timer) in textsIn(device.view) }
        clickText(device.view, app.getString(R.string.timer))
        // The delay label is built from the same format string the list uses, here for 10 seconds.
        val ten = app.getString(R.string.timer_seconds, 10)
        // delays() looks up the single list in the latest dialog again on each call, so it finds
        // the rows once they are filled.
        fun delays() = viewsIn<ListView>(ShadowDialog.getLatestDialog().window!!.decorView).single()
        waitUntil("the delays") { ten in textsIn(delays()) }
        clickListRow(delays(), ten)
        clickText(device.view, app.getString(R.string.action_apply))
        waitUntil("the delay at the middleware") { numbers().any { it.path("timerStart").asInt() == 10 } }
        // The pairs are in stored order: the setup number keeps a delay of 0 and only the added
        // number changes to 10.
        assertEquals(listOf("+436641111111" to 0, added to 10), numbers().map { it.path("callNumber").asText() to it.path("timerStart").asInt() })
    }

    @Test
    fun anExtraNumberSwipedAwayIsDeleted() {
        val main = Robolectric.buildActivity(MainPageActivity::class.java).setup().get()
        val page = openProductPage(main, "Mein Handy")
        val row = app.getString(R.string.ui_my_consumption_multi_ring_title)
        waitUntil("the multiring row") { row in textsIn(page.view) }
        clickText(page.view, row)
        // Only rows that a RecyclerView currently has as children are searched, so the extra
        // number's row must already be laid out to be found.
        fun extra() = viewsIn<RecyclerView>(main.currentFragment?.view).flatMap { list -> (0 until list.childCount).map(list::getChildAt) }
            .firstOrNull { r -> textsIn(r).any { it.filter(Char::isDigit).endsWith("6641111111") } }
        waitUntil("the extra number listed") { extra() != null }

        // A finger drags the number's row to the left, most of the way across the list, and lifts.
        val number = extra()!!
        val list = number.parent as RecyclerView
        // The touch runs across the vertical middle of the row.
        val y = number.top + number.height / 2f
        val start = list.width - 10f
        val down = SystemClock.uptimeMillis()
        fun touch(action: Int, step: Int) {
            // Each step moves the finger left by 9% of the list's width and is timed 10 ms after
            // the one before. For a list 1000 px wide, x goes from 990 at the down event to 90 at
            // the up event, 100 ms later.
            val event = MotionEvent.obtain(down, down + step * 10L, action, start - step * list.width * 0.09f, y, 0)
            list.dispatchTouchEvent(event)
            event.recycle()
        }
        touch(MotionEvent.ACTION_DOWN, 0)
        for (step in 1..10) touch(MotionEvent.ACTION_MOVE, step)
        touch(MotionEvent.ACTION_UP, 10)
        // isEmpty is true once the stored array has no elements left, that is once the swiped
        // number has been deleted.
        waitUntil("the number deleted at the middleware") { gateway.lineData("CALLHLR-MUL").path("additionalCallNumbers").isEmpty }
    }
}
