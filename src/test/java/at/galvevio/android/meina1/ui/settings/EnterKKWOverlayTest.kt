package at.galvevio.android.meina1.ui.settings

import at.galvevio.android.meina1.loggedInGateway
import at.galvevio.android.meina1.waitUntil
import at.galvevio.android.meina1.textsIn
import at.galvevio.android.meina1.lineData
import android.app.Activity
import android.content.Intent
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.ui.core.MeinA1Application
import middleware.MiddlewareStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowAlertDialog

/** J47: enter the customer password (KKW) on its overlay; CTR-STAT-SUB-PWD, CTR-CHK-SUB-PWD. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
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

    private fun enter(kkw: String): Pair<EnterKKWOverlayActivity, EnterKKWOverlayFragment> {
        // As the callers open it (e.g. the options screens).
        val intent = Intent(app, EnterKKWOverlayActivity::class.java).putExtra("KKW_TRACKING_PREVIOUS_SCREEN", "options")
        val activity = Robolectric.buildActivity(EnterKKWOverlayActivity::class.java, intent).setup().get()
        val screen = activity.currentFragment as EnterKKWOverlayFragment
        waitUntil("the KKW input") { screen.binding != null }
        screen.binding!!.kkwEnterInput.setText(kkw)
        screen.performPrimaryAction()
        return activity to screen
    }

    @Test
    fun theRightKkwIsHandedBackToTheCaller() {
        val (activity, _) = enter(gateway.account().path("kkw").asText())

        waitUntil("the overlay closes") { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(gateway.account().path("kkw").asText(), shadowOf(activity).resultIntent.getStringExtra("KKW_ARG"))
    }

    @Test
    fun aWrongKkwKeepsTheOverlayOpen() {
        val (activity, _) = enter("0000")

        waitUntil("the error dialog") { ShadowAlertDialog.getLatestAlertDialog() != null }
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog())
        assertFalse(activity.isFinishing)
    }
}
