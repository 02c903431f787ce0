package at.galvevio.android.meina1.ui.settings

import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.clickText
import at.galvevio.android.meina1.lineData
import at.galvevio.android.meina1.loggedInGateway
import at.galvevio.android.meina1.openProductPage
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.startedActivity
import at.galvevio.android.meina1.textsIn
import at.galvevio.android.meina1.ui.core.MainPageActivity
import at.galvevio.android.meina1.ui.core.MeinA1Application
import at.galvevio.android.meina1.ui.settings.mobilbox.MobilboxActivity
import at.galvevio.android.meina1.waitUntil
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog

/** From the product page, the mobilbox's greeting and voice are chosen and saved (MBX-SETTINGS, MBX-GRE, MBX-SET-GRE, MBX-SET-SETTINGS). */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h4000dp")
class MobilboxOverlayTest {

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
    fun theChosenGreetingAndVoiceAreSaved() {
        val main = Robolectric.buildActivity(MainPageActivity::class.java).setup().get()
        val page = openProductPage(main, "Mein Handy")
        val row = app.getString(R.string.my_call_settings_mobilbox_title)
        waitUntil("the mobilbox row") { row in textsIn(page.view) }
        clickText(page.view, row)
        // startedActivity gives the overlay activity that main started from the tapped row, and
        // its current fragment holds the settings screen.
        val overlay = startedActivity<MobilboxActivity>(main)
        val screen = overlay.currentFragment!!
        waitUntil("the active greeting") { "Standardansage" in textsIn(screen.view) }
        // No forwarding goes to the mobilbox yet: its hint says so.
        assertTrue(app.getString(R.string.mbx_forwarding_hint_title) in textsIn(screen.view))

        clickText(screen.view, app.getString(R.string.settings_mobilbox_greeting_title))
        // The dialog opened by the row is the latest one, and the choice is tapped in its window
        // by text.
        clickText(ShadowDialog.getLatestDialog().window!!.decorView, "Eigene Ansage")
        clickText(screen.view, app.getString(R.string.settings_mobilbox_announcement_title))
        // The voice is picked in the same way, in the dialog that the announcement row opens.
        clickText(ShadowDialog.getLatestDialog().window!!.decorView, "Männerstimme")
        clickText(screen.view, app.getString(R.string.overflow_save))

        // The picked greeting is taken to be the second stored entry; the one that was active
        // before, the first entry, must now be off.
        waitUntil("the new greeting at the middleware") { gateway.lineData("MBX-GRE").path("greetings").path(1).path("active").asBoolean() }
        assertFalse(gateway.lineData("MBX-GRE").path("greetings").path(0).path("active").asBoolean())
        // The voice is checked the same way, in the announcements of the MBX-SETTINGS data.
        waitUntil("the new voice at the middleware") { gateway.lineData("MBX-SETTINGS").path("announcements").path(1).path("active").asBoolean() }
        assertFalse(gateway.lineData("MBX-SETTINGS").path("announcements").path(0).path("active").asBoolean())
        // The overlay finishes only after the save, so this wait comes last.
        waitUntil("the overlay closes") { overlay.isFinishing }
    }
}
