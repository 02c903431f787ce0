package at.galvevio.android.meina1.ui.settings

import at.galvevio.android.meina1.loggedInGateway
import at.galvevio.android.meina1.preloadProductPageServices
import at.galvevio.android.meina1.waitUntil
import at.galvevio.android.meina1.textsIn
import at.galvevio.android.meina1.lineData
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.ui.core.MeinA1Application
import at.galvevio.android.meina1.ui.settings.callsandforwarding.CallForwardingFragment
import at.galvevio.android.meina1.ui.settings.callsandforwarding.CallForwardingOverlayActivity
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
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog

/** J41: switch on call forwarding of all calls to a number (CALLHLR-FWD, CALLHLR-SET-FWD). */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class CallForwardingTest {

    private val app = RuntimeEnvironment.getApplication() as MeinA1Application
    private lateinit var gateway: MiddlewareStandIn

    @Before
    fun logIn() {
        gateway = loggedInGateway(app)
        preloadProductPageServices()
    }

    @After
    fun tearDown() {
        gateway.stop()
        resetApp()
    }

    private fun radioGroupIn(view: View): RadioGroup? = when (view) {
        is RadioGroup -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { radioGroupIn(view.getChildAt(it)) }
        else -> null
    }

    /** Chooses "all calls" to the number and saves; answers the dialog shown before saving. */
    private fun forwardAllCallsTo(number: String): android.app.Dialog {
        val activity = Robolectric.buildActivity(CallForwardingOverlayActivity::class.java).setup().get()
        val screen = activity.currentFragment as CallForwardingFragment
        waitUntil("the forwarding settings") {
            screen.binding?.loadingContainer?.root?.visibility == View.GONE && textsIn(screen.view).isNotEmpty()
        }

        // The type chooser: "on" forwards all calls.
        screen.showTypeChooser(false)
        waitUntil("the type chooser") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val chooser = ShadowDialog.getLatestDialog()
        radioGroupIn(chooser.window!!.decorView)!!.check(1)
        // The number editor's answer for "all calls" (request 2350).
        screen.onActivityResult(
            2350, Activity.RESULT_OK,
            Intent().putExtra("CALL_FORWARDING_NUMBER_TYPE_ARG", "CALLNUMBER")
                .putExtra("CALL_FORWARDING_NUMBER_ARG", number)
                .putExtra("CALL_FORWARDING_IS_CONDITIONAL_ARG", false)
        )
        screen.performPrimaryAction()
        return chooser
    }

    @Test
    fun forwardingAllCallsToANumberIsSaved() {
        forwardAllCallsTo("+436991234567")

        waitUntil("forwarding on at the middleware") { gateway.lineData("CALLHLR-FWD").path("active").asBoolean() }
        val fwd = gateway.lineData("CALLHLR-FWD")
        assertTrue(fwd.path("universal").asBoolean())
        assertEquals("+436991234567", fwd.path("universalNumber").asText())
    }

    @Test
    fun aForeignNumberRefusedByTheServerLeavesForwardingOff() {
        // The line may not forward abroad: the middleware refuses the German number.
        val chooser = forwardAllCallsTo("+4915112345678")

        waitUntil("the error message") { ShadowDialog.getLatestDialog() !== chooser && ShadowDialog.getLatestDialog()?.isShowing == true }
        assertFalse(gateway.lineData("CALLHLR-FWD").path("active").asBoolean())
        assertEquals("", gateway.lineData("CALLHLR-FWD").path("universalNumber").asText())
    }
}
