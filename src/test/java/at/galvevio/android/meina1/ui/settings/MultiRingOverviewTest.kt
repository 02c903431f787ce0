package at.galvevio.android.meina1.ui.settings

import android.app.Activity
import android.widget.EditText
import at.galvevio.android.meina1.R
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

/** J43: from the product page, multiring's ring mode is changed and a number added to ring along (CALLHLR-MUL, CALLHLR-SET-MUL). */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h4000dp")
class MultiRingOverviewTest {

    private val app = RuntimeEnvironment.getApplication() as MeinA1Application
    private lateinit var gateway: MiddlewareStandIn

    @Before
    fun logIn() {
        // The stand-in's first line has multiring switched on, ringing in parallel with no extra number yet.
        val account = MiddlewareStandIn().account().deepCopy()
        val multiring = account.path("subscriptions").path(0).path("data").path("CALLHLR-MUL") as ObjectNode
        multiring.put("active", true)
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
        waitUntil("sequential ringing at the middleware") { gateway.lineData("CALLHLR-MUL").path("ringMode").asText() == "SEQUENTIAL" }

        clickText(overview.view, app.getString(R.string.multi_ring_button_add_rings_text))
        val request = shadowOf(main).nextStartedActivityForResult
        val editor = Robolectric.buildActivity(AddEditMultiringDeviceActivity::class.java, request.intent).setup().get()
        val numbers = editor.currentFragment!!
        val other = app.getString(R.string.contact_picker_other_number)
        waitUntil("the numbers to choose from") { other in textsIn(numbers.view) }
        clickText(numbers.view, other)
        // No number entered: the screen says so and adds nothing.
        clickText(numbers.view, app.getString(R.string.add_phone))
        waitUntil("the missing number message") {
            ShadowDialog.getLatestDialog()?.let { app.getString(R.string.contact_picker_invalid_format) in textsIn(it.window!!.decorView) } == true
        }
        ShadowDialog.getLatestDialog().dismiss()
        assertFalse(editor.isFinishing)

        waitUntil("the number field") { viewsIn<EditText>(numbers.view).isNotEmpty() }
        viewsIn<EditText>(numbers.view).single().setText("+436991112233")
        clickText(numbers.view, app.getString(R.string.add_phone))
        waitUntil("the number added at the middleware") { gateway.lineData("CALLHLR-MUL").path("additionalCallNumbers").size() == 1 }
        val added = gateway.lineData("CALLHLR-MUL").path("additionalCallNumbers").path(0).path("callNumber").asText()
        assertTrue(added, added.filter(Char::isDigit).endsWith("6991112233"))
        waitUntil("the editor closes") { editor.isFinishing }
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, null)
        waitUntil("the extra number listed") { textsIn(main.currentFragment?.view).any { it.filter(Char::isDigit).endsWith("6991112233") } }
    }
}
