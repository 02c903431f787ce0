package at.galvevio.android.meina1.ui.settings

import android.app.Activity
import android.content.Intent
import android.widget.CompoundButton
import at.galvevio.android.meina1.loggedInGateway
import at.galvevio.android.meina1.preloadProductPageServices
import at.galvevio.android.meina1.waitUntil
import at.galvevio.android.meina1.viewsIn
import at.galvevio.android.meina1.lineData
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.ui.core.MeinA1Application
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

/** J44: the VAS call lock is switched off with the customer password (CALL-VAS-LOCK, CALL-SET-VAS-LOCK). */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class VasFragmentTest {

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

    /** Opens the lock page, switches the call lock off and answers the KKW overlay it opens with the password. */
    private fun switchCallLockOff(kkw: String): VasFragment {
        val activity = Robolectric.buildActivity(CallForwardingOverlayActivity::class.java).setup().get()
        val screen = VasFragment()
        activity.showFragment(screen, false)
        // The account blocks 0900 calls: the call lock is on.
        waitUntil("the call lock switch on") { viewsIn<CompoundButton>(screen.view).firstOrNull()?.isChecked == true }

        viewsIn<CompoundButton>(screen.view).first().performClick()
        waitUntil("the KKW overlay") { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(EnterKKWOverlayActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        screen.onActivityResult(VasFragment.VAS_CODE, Activity.RESULT_OK, Intent().putExtra("KKW_ARG", kkw))
        return screen
    }

    @Test
    fun theRightKkwSwitchesTheCallLockOff() {
        switchCallLockOff(gateway.account().path("kkw").asText())

        waitUntil("the call lock off at the middleware") { !gateway.lineData("CALL-VAS-LOCK").path("blockedVoice0900").asBoolean() }
        assertFalse(gateway.lineData("CALL-VAS-LOCK").path("blockedVoice0930").asBoolean())
        // The SMS lock is left as it was.
        assertFalse(gateway.lineData("CALL-VAS-LOCK").path("blockedSMS0900").asBoolean())
    }

    @Test
    fun aWrongKkwLeavesTheCallLockOn() {
        val screen = switchCallLockOff("0000")

        // The refused request puts the switch back on.
        waitUntil("the switch back on") { screen.voiceToggle?.isActive == true && viewsIn<CompoundButton>(screen.view).firstOrNull()?.isChecked == true }
        assertTrue(gateway.lineData("CALL-VAS-LOCK").path("blockedVoice0900").asBoolean())
    }
}
