package at.galvevio.android.meina1.ui.options

import at.galvevio.android.meina1.loggedInGateway
import at.galvevio.android.meina1.waitUntil
import at.galvevio.android.meina1.textsIn
import at.galvevio.android.meina1.lineData
import android.content.Intent
import at.galvevio.android.meina1.providers.mobile.model.my.options.ActiveOptionViewModel
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.ui.core.GeneralSuccessOverlayFragment
import at.galvevio.android.meina1.ui.core.MeinA1Application
import middleware.MiddlewareStandIn
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** J30: cancel an active option (OPT-MYO-DTL, OPT-DEL) on the cancel overlay. */
@RunWith(RobolectricTestRunner::class)
class CancelOptionActivityTest {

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
    fun cancellingAnActiveOptionEndsIt() {
        // The option as the active options list hands it to the cancel overlay.
        val option = ActiveOptionViewModel().apply {
            optionId = "OPT-EU-PLUS"
            name = "EU Roaming Plus"
            isCancelable = true
        }
        val intent = Intent(app, CancelOptionActivity::class.java).putExtra("CANCEL_OPTION_ARG", option)
        val activity = Robolectric.buildActivity(CancelOptionActivity::class.java, intent).setup().get()
        waitUntil("the option's name on the cancel screen") {
            textsIn(activity.currentFragment?.view).any { "EU Roaming Plus" in it }
        }
        val screen = activity.currentFragment as CancelOptionFragment

        // The overlay's confirm action.
        screen.onScreenShown()
        waitUntil("the success overlay") { activity.currentFragment is GeneralSuccessOverlayFragment }

        val active = gateway.lineData("OPT-MYO").path("my").map { it.path("optionId").asText() }
        assertTrue("active options $active", "OPT-EU-PLUS" !in active)
    }
}
