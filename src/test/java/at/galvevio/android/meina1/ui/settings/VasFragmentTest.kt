package at.galvevio.android.meina1.ui.settings

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.clickText
import at.galvevio.android.meina1.lineData
import at.galvevio.android.meina1.loggedInGateway
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.switchInRow
import at.galvevio.android.meina1.textsIn
import at.galvevio.android.meina1.ui.core.MainPageActivity
import at.galvevio.android.meina1.ui.core.MeinA1Application
import at.galvevio.android.meina1.viewsIn
import at.galvevio.android.meina1.waitUntil
import middleware.MiddlewareStandIn
import org.junit.After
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
 * From the cost control page, a partner block is set (VAS-SET-PARTNER-BLOCKS) and the 0900 call lock is lifted
 * with the customer password and set again without it (CALL-VAS-LOCK, CALL-SET-VAS-LOCK).
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h4000dp")
class VasFragmentTest {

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
    fun aPartnerBlockIsSetAndTheCallLockLiftedWithThePasswordAndSetAgain() {
        val main = Robolectric.buildActivity(MainPageActivity::class.java).setup().get()
        val costControl = openCostControl(app, main)
        val mondia = app.getString(R.string.vas_mondia_header)
        waitUntil("the partner block switch") { mondia in textsIn(costControl.view) }
        // switchInRow finds the switch in the row labelled with the partner header; the tap is
        // enough to save the block.
        switchInRow(costControl.requireView(), mondia).performClick()
        waitUntil("the partner block at the middleware") { gateway.lineData("VAS-PARTNER-BLOCKS").path("mondia").asBoolean() }

        // The call lock page is opened from a row on the same cost control page.
        clickText(costControl.view, app.getString(R.string.vas_contact))
        val voice = app.getString(R.string.vas_voice_title)
        // The account blocks 0900 calls: the call lock is on.
        waitUntil("the call lock switch on") { main.currentFragment is VasFragment && voice in textsIn(main.currentFragment?.view) }
        val locks = main.currentFragment!!
        switchInRow(locks.requireView(), voice).performClick()

        // Lifting the lock asks for the customer password; the keyboard's send key sends it.
        val request = shadowOf(main).nextStartedActivityForResult
        // The overlay was not started by Robolectric, so the test builds it from the recorded
        // intent.
        val kkw = Robolectric.buildActivity(EnterKKWOverlayActivity::class.java, request.intent).setup().get()
        val input = viewsIn<EditText>(kkw.currentFragment!!.view).single()
        input.setText(gateway.account().path("kkw").asText())
        // The send action on the field submits the password without the confirm button being
        // tapped.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND)
        waitUntil("the password overlay closes") { kkw.isFinishing }
        // Main only acts on the lifted lock once it gets the overlay's result, which the test
        // passes on here.
        shadowOf(main).receiveResult(request.intent, shadowOf(kkw).resultCode, shadowOf(kkw).resultIntent)
        waitUntil("the call lock off at the middleware") { !gateway.lineData("CALL-VAS-LOCK").path("blockedVoice0900").asBoolean() }
        // After the lift, the SMS flag must read false as well.
        assertFalse(gateway.lineData("CALL-VAS-LOCK").path("blockedSMS0900").asBoolean())

        // Setting the lock again only asks for a confirmation.
        waitUntil("the call lock switch off") { !switchInRow(locks.requireView(), voice).isChecked }
        switchInRow(locks.requireView(), voice).performClick()
        // The comparison with true treats a missing dialog as not yet shown.
        waitUntil("the confirmation") { ShadowDialog.getLatestDialog()?.isShowing == true }
        clickText(ShadowDialog.getLatestDialog().window!!.decorView, app.getString(R.string.common_ok))
        // The lock is only stored again after the confirmation is accepted.
        waitUntil("the call lock on at the middleware") { gateway.lineData("CALL-VAS-LOCK").path("blockedVoice0900").asBoolean() }
    }
}
