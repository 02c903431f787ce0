/*
 * Each test opens the line's product page, taps the call forwarding row and takes the
 * CallForwardingOverlayActivity the tap started; actions on it are followed by waits on its texts
 * or on the gateway's CALLHLR data. The number editor is a second activity started for a result:
 * the test builds it from the recorded intent and hands its result back by hand, as Robolectric
 * does neither itself. The third test edits the gateway's data before any screen loads, so the
 * first read already sees it.
 */
package at.galvevio.android.meina1.ui.settings

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.clickText
import at.galvevio.android.meina1.lineData
import at.galvevio.android.meina1.loggedInGateway
import at.galvevio.android.meina1.openProductPage
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.startedActivity
import at.galvevio.android.meina1.switchInRow
import at.galvevio.android.meina1.textsIn
import at.galvevio.android.meina1.ui.core.MainPageActivity
import at.galvevio.android.meina1.ui.core.MeinA1Application
import at.galvevio.android.meina1.ui.settings.callsandforwarding.CallForwardingDeviceEditOverlayActivity
import at.galvevio.android.meina1.ui.settings.callsandforwarding.CallForwardingOverlayActivity
import at.galvevio.android.meina1.ui.widget.list.ListItemView
import at.galvevio.android.meina1.viewsIn
import at.galvevio.android.meina1.waitUntil
import com.fasterxml.jackson.databind.node.ObjectNode
import com.google.android.material.textfield.TextInputLayout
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

/** From the product page, call forwarding of all calls is switched on to a number (CALLHLR-FWD, CALLHLR-SET-FWD), and timed forwarding (CALLHLR-COND-FWD, CALLHLR-SET-COND-FWD). */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h4000dp")
class CallForwardingTest {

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
    fun forwardingAllCallsIsSavedAndAnInvalidNumberIsRefused() {
        val main = Robolectric.buildActivity(MainPageActivity::class.java).setup().get()
        val page = openProductPage(main, "Mein Handy")
        val row = app.getString(R.string.my_call_forwarding_title)
        waitUntil("the call forwarding row") { row in textsIn(page.view) }
        clickText(page.view, row)
        val overlay = startedActivity<CallForwardingOverlayActivity>(main)
        val screen = overlay.currentFragment!!
        val off = app.getString(R.string.call_forwarding_overview_status_off)
        // The status reads off before anything is chosen, which tells the page has loaded the
        // line's forwarding.
        waitUntil("the forwarding status") { off in textsIn(screen.view) }
        assertTrue(app.getString(R.string.call_forwarding_conditional_title) in textsIn(screen.view))

        // The status row's chooser: "on" forwards all calls; then the number row opens the number editor.
        // Switched off, the row is drawn dimmed but still takes taps.
        assertTrue(viewsIn<ListItemView>(screen.view).first { it.getTitle() == app.getString(R.string.call_forwarding_overview_title) }.isEnabled)
        clickText(screen.view, app.getString(R.string.call_forwarding_overview_title))
        // The chooser is a dialog, so its options are searched in the latest dialog's window, not
        // in the page.
        clickText(ShadowDialog.getLatestDialog().window!!.decorView, app.getString(R.string.call_forwarding_overview_status_on))
        clickText(screen.view, app.getString(R.string.call_forwarding_overview_universal_number_title))
        val request = shadowOf(overlay).nextStartedActivityForResult
        // Robolectric records the started-for-result intent but launches nothing, so the editor is
        // built from that intent here.
        val editor = Robolectric.buildActivity(CallForwardingDeviceEditOverlayActivity::class.java, request.intent).setup().get()
        val numbers = editor.currentFragment!!
        // The title button only closes the editor, and reads so.
        val titleButton = viewsIn<TextView>(editor.window.decorView).single { it.id == R.id.toolbar_primary_button_text }
        assertEquals(app.getString(R.string.general_close), titleButton.text.toString())
        clickText(numbers.view, app.getString(R.string.contact_picker_other_number))
        // The field appears only after the other-number choice is tapped.
        waitUntil("the number field") { viewsIn<EditText>(numbers.view).isNotEmpty() }

        // A number too short to be one is refused with its message.
        viewsIn<EditText>(numbers.view).single().setText("12345")
        // Confirming five digits keeps the editor open and sets the field's error to the
        // invalid-number text.
        clickText(numbers.view, app.getString(R.string.settings_add_more))
        waitUntil("the number's error") {
            viewsIn<TextInputLayout>(numbers.view).single().error == app.getString(R.string.contact_picker_invalid_number)
        }
        assertFalse(editor.isFinishing)

        viewsIn<EditText>(numbers.view).single().setText("+436991234567")
        clickText(numbers.view, app.getString(R.string.settings_add_more))
        // A valid number makes the editor finish, which is how it hands the number back.
        waitUntil("the editor to hand the number back") { editor.isFinishing }
        // Delivers the editor's result intent to the overlay as the system would; without it the
        // overlay never learns the chosen number.
        shadowOf(overlay).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(editor).resultIntent)
        clickText(screen.view, app.getString(R.string.overflow_save))

        // asBoolean() defaults to false, so the wait holds until the gateway stores active as
        // true.
        waitUntil("forwarding on at the middleware") { gateway.lineData("CALLHLR-FWD").path("active").asBoolean() }
        // The number reaches the gateway exactly as typed, with its leading plus.
        assertEquals("+436991234567", gateway.lineData("CALLHLR-FWD").path("universalNumber").asText())
    }

    @Test
    fun savedTimedForwardingReadsBackAsOn() {
        val main = Robolectric.buildActivity(MainPageActivity::class.java).setup().get()
        val page = openProductPage(main, "Mein Handy")
        val row = app.getString(R.string.my_call_forwarding_title)
        waitUntil("the call forwarding row") { row in textsIn(page.view) }
        clickText(page.view, row)
        val timed = app.getString(R.string.call_forwarding_conditional_title)
        val overlay = startedActivity<CallForwardingOverlayActivity>(main)
        waitUntil("the forwarding status") { app.getString(R.string.call_forwarding_overview_status_off) in textsIn(overlay.currentFragment?.view) }
        // Only the timed row's switch is flipped; the status row stays off.
        switchInRow(overlay.currentFragment!!.requireView(), timed).performClick()
        clickText(overlay.currentFragment!!.view, app.getString(R.string.overflow_save))
        // A false or missing conditionalSet keeps the wait going until the saved timed forwarding
        // shows at the gateway.
        waitUntil("timed forwarding at the middleware") { gateway.lineData("CALLHLR-COND-FWD").path("conditionalSet").asBoolean() }

        // Opened again, the page shows it on.
        clickText(page.view, row)
        val again = startedActivity<CallForwardingOverlayActivity>(main)
        // The switch is read through a fresh lookup each poll, since the second overlay's page is
        // built anew.
        waitUntil("timed forwarding shown on") { timed in textsIn(again.currentFragment?.view) && switchInRow(again.currentFragment!!.requireView(), timed).isChecked }
    }

    @Test
    fun partialForwardingWithNoDelaySetShowsTheFiveSecondsItFallsBackTo() {
        // The line's forwarding has no delay set.
        (gateway.lineData("CALLHLR-FWD") as ObjectNode).put("fwdSeconds", 0)
        // Built only after the edit, so the overlay's first load already reads fwdSeconds 0.
        val main = Robolectric.buildActivity(MainPageActivity::class.java).setup().get()
        val page = openProductPage(main, "Mein Handy")
        val row = app.getString(R.string.my_call_forwarding_title)
        waitUntil("the call forwarding row") { row in textsIn(page.view) }
        clickText(page.view, row)
        val screen = startedActivity<CallForwardingOverlayActivity>(main).currentFragment!!
        waitUntil("the forwarding status") { app.getString(R.string.call_forwarding_overview_status_off) in textsIn(screen.view) }

        // Partial forwarding needs a delay: the delay row shows the 5 seconds the setting now holds.
        clickText(screen.view, app.getString(R.string.call_forwarding_overview_title))
        // Choosing partial forwarding is what brings up the delay row.
        clickText(ShadowDialog.getLatestDialog().window!!.decorView, app.getString(R.string.call_forwarding_overview_option_partially))
        // Worked number: fwdSeconds is 0 at the gateway, yet the row reads the delay text
        // formatted with 5, the value the setting falls back to.
        waitUntil("the 5 seconds delay shown") { app.getString(R.string.call_forwarding_overview_delay, 5) in textsIn(screen.view) }
    }
}
