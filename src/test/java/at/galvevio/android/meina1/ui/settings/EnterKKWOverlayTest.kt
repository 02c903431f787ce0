package at.galvevio.android.meina1.ui.settings

import android.app.AlertDialog
import android.widget.EditText
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.clickListRow
import at.galvevio.android.meina1.clickText
import at.galvevio.android.meina1.lineData
import at.galvevio.android.meina1.loggedInGateway
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.textsIn
import at.galvevio.android.meina1.ui.core.MainPageActivity
import at.galvevio.android.meina1.ui.core.MeinA1Application
import at.galvevio.android.meina1.viewsIn
import at.galvevio.android.meina1.waitUntil
import com.google.android.material.textfield.TextInputLayout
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
import org.robolectric.shadows.ShadowDialog

/**
 * A new roaming limit asks for the customer password (CTR-CHK-SUB-PWD): a wrong one is refused in the field,
 * the right one saves the limit (CALL-SET-ROAM).
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h4000dp")
class EnterKKWOverlayTest {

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
     * Gives the limitId of each stored roaming limit whose active flag is true, in stored order;
     * comparing it with listOf("L150") therefore also requires that no other limit is active.
     */
    private fun activeRoamingLimits() = gateway.lineData("CALL-ROAM").path("limits").filter { it.path("active").asBoolean() }.map { it.path("limitId").asText() }

    @Test
    fun aWrongPasswordIsRefusedAndTheRightOneSavesTheLimit() {
        val main = Robolectric.buildActivity(MainPageActivity::class.java).setup().get()
        clickText(openCostControl(app, main).view, app.getString(R.string.my_tariff_cost_control))
        val header = app.getString(R.string.coco_roaming_limit_header)
        waitUntil("the cost limits") { main.currentFragment is CostControlDetailFragment && header in textsIn(main.currentFragment?.view) }
        clickText(main.currentFragment!!.view, header)
        // The header tap opens the chooser as a dialog, and getLatestDialog gives the last dialog
        // shown.
        val chooser = ShadowDialog.getLatestDialog() as AlertDialog
        // Rows are matched by containing "150" rather than by equality, since a row's text is more
        // than the bare amount.
        waitUntil("the limits to choose from") { textsIn(chooser.listView).any { "150" in it } }
        clickListRow(chooser.listView, textsIn(chooser.listView).first { "150" in it })
        chooser.dismiss()
        waitUntil("the password overlay") { shadowOf(main).peekNextStartedActivityForResult() != null }

        val request = shadowOf(main).nextStartedActivityForResult
        val kkw = Robolectric.buildActivity(EnterKKWOverlayActivity::class.java, request.intent).setup().get()
        val screen = kkw.currentFragment!!
        val confirm = app.getString(R.string.kkw_confirm)
        // A password the test expects to be refused: the overlay must stay open and show the
        // refusal as the error on its input layout.
        viewsIn<EditText>(screen.view).single().setText("0000")
        clickText(screen.view, confirm)
        waitUntil("the wrong password's message") {
            viewsIn<TextInputLayout>(screen.view).single().error == app.getString(R.string.kkw_incorrect_input_message)
        }
        assertFalse(kkw.isFinishing)

        viewsIn<EditText>(screen.view).single().setText(gateway.account().path("kkw").asText())
        clickText(screen.view, confirm)
        waitUntil("the password overlay closes") { kkw.isFinishing }
        // Main only goes on to save the chosen limit once it gets the overlay's result, which the
        // test passes on here.
        shadowOf(main).receiveResult(request.intent, shadowOf(kkw).resultCode, shadowOf(kkw).resultIntent)
        waitUntil("the new limit at the middleware") { activeRoamingLimits() == listOf("L150") }
        assertEquals(listOf("L150"), activeRoamingLimits())

        // A limit the middleware refuses (the password changed meanwhile) shows the error screen, whose button
        // switches the limit notification on and leaves the page.
        clickText(main.currentFragment!!.view, header)
        val again = ShadowDialog.getLatestDialog() as AlertDialog
        waitUntil("the limits again") { textsIn(again.listView).any { "500" in it } }
        clickListRow(again.listView, textsIn(again.listView).first { "500" in it })
        again.dismiss()
        waitUntil("the password overlay again") { shadowOf(main).peekNextStartedActivityForResult() != null }
        val second = shadowOf(main).nextStartedActivityForResult
        val kkw2 = Robolectric.buildActivity(EnterKKWOverlayActivity::class.java, second.intent).setup().get()
        // The overlay accepts the account's current password, so it closes just as it did in the
        // first round.
        viewsIn<EditText>(kkw2.currentFragment!!.view).single().setText(gateway.account().path("kkw").asText())
        clickText(kkw2.currentFragment!!.view, confirm)
        waitUntil("the password overlay closes again") { kkw2.isFinishing }
        // The stored password changes after the overlay has accepted the entered one but before
        // main gets the result, so the save that follows is refused.
        gateway.account().put("kkw", "0000")
        shadowOf(main).receiveResult(second.intent, shadowOf(kkw2).resultCode, shadowOf(kkw2).resultIntent)
        // Main still shows the cost limits page here; the error screen is looked for in its view.
        val limits = main.currentFragment!!
        waitUntil("the error screen") { app.getString(R.string.retry) in textsIn(limits.view) }
        clickText(limits.view, app.getString(R.string.retry))
        waitUntil("the notification on at the middleware") { gateway.lineData("CALL-LIMIT-NOTIFICATION").path("enabled").asBoolean() }
        waitUntil("the page left") { main.currentFragment is CostControlFragment }
    }
}
