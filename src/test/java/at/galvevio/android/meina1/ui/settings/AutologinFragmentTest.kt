package at.galvevio.android.meina1.ui.settings

import at.galvevio.android.meina1.loggedInGateway
import at.galvevio.android.meina1.preloadProductPageServices
import at.galvevio.android.meina1.waitUntil
import at.galvevio.android.meina1.textsIn
import at.galvevio.android.meina1.lineData
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.ui.core.MeinA1Application
import at.galvevio.android.meina1.ui.settings.callsandforwarding.CallForwardingOverlayActivity
import at.galvevio.android.meina1.ui.widget.list.SwitchListRowView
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
import org.robolectric.annotation.LooperMode

/** J46: the autologin switch shows SETTINGS-MOB-LOGIN and a toggle is stored with SETTINGS-MOB-UPDATE-LOGIN. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class AutologinFragmentTest {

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

    @Test
    fun switchingAutologinOffIsStored() {
        // Any overlay activity can host the detail page.
        val activity = Robolectric.buildActivity(CallForwardingOverlayActivity::class.java).setup().get()
        val screen = AutologinFragment()
        activity.showFragment(screen, false)
        waitUntil("the autologin switch on, as the account has it") {
            screen.view != null && screen.view!!.findViewById<SwitchListRowView>(R.id.autologin_row)?.binding?.toggle?.isChecked == true
        }

        screen.view!!.findViewById<SwitchListRowView>(R.id.autologin_row)!!.binding.toggle.performClick()

        waitUntil("autologin off at the middleware") { !gateway.lineData("SETTINGS-MOB-LOGIN").path("autologinEnabled").asBoolean(true) }
        assertFalse(gateway.lineData("SETTINGS-MOB-LOGIN").path("autologinEnabled").asBoolean(true))
        assertTrue(activity.currentFragment === screen)
    }
}
