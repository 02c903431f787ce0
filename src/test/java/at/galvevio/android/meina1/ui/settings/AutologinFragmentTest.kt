/*
 * Each test opens the product page for the line and waits for its login settings row before
 * tapping it; the first then flips the autologin switch and reads the result back from the
 * gateway's SETTINGS-MOB-LOGIN data, the second cuts the network first and expects a dialog. Waits
 * stand between every step, since the paused looper only advances while the test waits.
 */
package at.galvevio.android.meina1.ui.settings

import android.net.ConnectivityManager
import android.view.View
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.clickText
import at.galvevio.android.meina1.lineData
import at.galvevio.android.meina1.loggedInGateway
import at.galvevio.android.meina1.openProductPage
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.textsIn
import at.galvevio.android.meina1.ui.core.MainPageActivity
import at.galvevio.android.meina1.ui.core.MeinA1Application
import at.galvevio.android.meina1.ui.widget.list.SwitchListRowView
import at.galvevio.android.meina1.waitUntil
import middleware.MiddlewareStandIn
import org.junit.After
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

/** From the product page, the line's autologin is switched off (SETTINGS-MOB-LOGIN, SETTINGS-MOB-UPDATE-LOGIN). */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h4000dp")
class AutologinFragmentTest {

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
     * Returns the product page only after the login row is in its texts, so both tests can tap it
     * at once.
     */
    private fun openProductPageWithTheLoginRow(main: MainPageActivity) = openProductPage(main, "Mein Handy").also { page ->
        waitUntil("the login settings row") { app.getString(R.string.devices_list_login_settings) in textsIn(page.view) }
    }

    @Test
    fun switchingAutologinOffIsStored() {
        val main = Robolectric.buildActivity(MainPageActivity::class.java).setup().get()
        val page = openProductPageWithTheLoginRow(main)
        clickText(page.view, app.getString(R.string.devices_list_login_settings))
        // Looked up anew on every call; null until the AutologinFragment is current and its row is
        // bound.
        fun toggle() = (main.currentFragment as? AutologinFragment)?.view?.findViewById<SwitchListRowView>(R.id.autologin_row)?.binding?.toggle
        waitUntil("the autologin switch on, as the account has it") { toggle()?.isChecked == true }
        // The info text lies below the switch row, not over it.
        val screen = main.currentFragment!!.requireView()
        assertTrue(screen.findViewById<View>(R.id.info_text)!!.top >= screen.findViewById<View>(R.id.autologin_row)!!.bottom)

        toggle()!!.performClick()

        // asBoolean(true) treats a missing field as still on, so the wait ends only once the
        // gateway holds an explicit false.
        waitUntil("autologin off at the middleware") { !gateway.lineData("SETTINGS-MOB-LOGIN").path("autologinEnabled").asBoolean(true) }
        // Saving the switch leaves the user on the same page.
        assertTrue(main.currentFragment is AutologinFragment)
    }

    @Test
    fun aLoginStatusThatCannotBeLoadedShowsAnErrorDialog() {
        val main = Robolectric.buildActivity(MainPageActivity::class.java).setup().get()
        val page = openProductPageWithTheLoginRow(main)
        // Cut after the product page and its row have loaded, so only the autologin status load
        // meets the missing network.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        clickText(page.view, app.getString(R.string.devices_list_login_settings))
        // getLatestDialog is null until any dialog was shown, hence the safe call.
        waitUntil("the error dialog") { main.currentFragment is AutologinFragment && ShadowDialog.getLatestDialog()?.isShowing == true }
    }
}
