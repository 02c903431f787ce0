/*
 * Cancels the mobile line's active option from its row in the active options list and follows the
 * cancel activity that the main page starts. The first test confirms the cancellation. It checks
 * that the option's id has left the gateway's active list, then closes the success page, hands its
 * result back and waits for the reloaded list without the option. The other two tests change the
 * gateway's data between steps. Removing the option before its details load leads to the error
 * view. Giving it a service end while the cancel screen is open makes the reloaded list show it as
 * cancelled.
 */
package at.galvevio.android.meina1.ui.options

import android.view.View
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.clickText
import at.galvevio.android.meina1.lineData
import at.galvevio.android.meina1.loggedInGateway
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.returnResult
import at.galvevio.android.meina1.startedActivity
import at.galvevio.android.meina1.textsIn
import at.galvevio.android.meina1.ui.core.GeneralSuccessOverlayFragment
import at.galvevio.android.meina1.ui.core.MainPageActivity
import at.galvevio.android.meina1.ui.core.MeinA1Application
import at.galvevio.android.meina1.waitUntil
import com.fasterxml.jackson.databind.node.ArrayNode
import com.fasterxml.jackson.databind.node.ObjectNode
import middleware.MiddlewareStandIn
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/** An active option is cancelled from its row (OPT-MYO-DTL, OPT-DEL) and leaves the list. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h3000dp")
class CancelOptionActivityTest {

    /**
     * Robolectric's application cast to the app class, for string lookups and login.
     */
    private val app = RuntimeEnvironment.getApplication() as MeinA1Application
    private lateinit var gateway: MiddlewareStandIn

    @Before
    fun logIn() {
        // Every test here starts from this default login; none of them builds its own account.
        gateway = loggedInGateway(app)
    }

    @After
    fun tearDown() {
        gateway.stop()
        resetApp()
    }

    @Test
    fun cancellingAnActiveOptionEndsIt() {
        val main = Robolectric.buildActivity(MainPageActivity::class.java).setup().get()
        val list = openActiveOptions(main, "Mein Handy", app.getString(R.string.my_btn_options), "EU Roaming Plus")
        clickText(list.view, app.getString(R.string.options_cancel_button))

        // The intent that started the cancel screen is kept because returnResult needs it later to
        // deliver that screen's result to the main page.
        val (cancel, cancelIntent) = startedActivity(main, CancelOptionActivity::class.java)
        waitUntil("the option on the cancel screen") { textsIn(cancel.currentFragment?.view).any { "EU Roaming Plus" in it } }
        // The line's name and number in the header lie one below the other.
        val (name, number) = listOf(R.id.product_info_header_title, R.id.product_info_header_description).map { cancel.findViewById<View>(it)!! }
        // getLocationInWindow fills the two-element array with x and y, and index 1 is y. For
        // example, a name at y 100 with height 40 requires the number to start at y 140 or lower
        // on screen.
        assertTrue(IntArray(2).also(name::getLocationInWindow)[1] + name.height <= IntArray(2).also(number::getLocationInWindow)[1])
        clickText(cancel.window.decorView, app.getString(R.string.cancel_confirm_button))

        waitUntil("the success page") { cancel.currentFragment is GeneralSuccessOverlayFragment }
        // Checked at the gateway by option id, in the line's active options data.
        assertTrue("OPT-EU-PLUS" !in gateway.lineData("OPT-MYO").path("my").map { it.path("optionId").asText() })

        // Closing the success page: the list is loaded again, without the option.
        cancel.currentFragment!!.requireView().findViewById<View>(R.id.toolbar_primary_button)!!.performClick()
        // The success page's button is pressed first, then the result is handed to the main page,
        // whose list then loads again.
        returnResult(main, cancel, cancelIntent)
        // none passes only once no shown text still contains the option name.
        waitUntil("the list without the option") { textsIn(main.currentFragment?.view).none { "EU Roaming Plus" in it } }
    }

    @Test
    fun anOptionWhoseDetailsFailShowsTheErrorScreen() {
        val main = Robolectric.buildActivity(MainPageActivity::class.java).setup().get()
        val list = openActiveOptions(main, "Mein Handy", app.getString(R.string.my_btn_options), "EU Roaming Plus")
        // The option ended elsewhere after the list was loaded, so its details (OPT-MYO-DTL) are not found.
        val active = gateway.lineData("OPT-MYO").path("my") as ArrayNode
        // The removal happens after the list has loaded and before the cancel row is clicked, so
        // only the details request finds the option gone. If it were absent, indexOfFirst would
        // give -1 and Jackson's remove would leave the array unchanged.
        active.remove(active.indexOfFirst { it.path("optionId").asText() == "OPT-EU-PLUS" })
        clickText(list.view, app.getString(R.string.options_cancel_button))

        val (cancel, _) = startedActivity(main, CancelOptionActivity::class.java)
        // The double bang fails the test if the cancel screen has no error view at all.
        waitUntil("the error screen") { cancel.findViewById<View>(R.id.error_view)!!.isShown }
    }

    @Test
    fun anOptionCancelledMeanwhileShowsSoWhenTheCancelScreenIsLeft() {
        val main = Robolectric.buildActivity(MainPageActivity::class.java).setup().get()
        val list = openActiveOptions(main, "Mein Handy", app.getString(R.string.my_btn_options), "EU Roaming Plus")
        clickText(list.view, app.getString(R.string.options_cancel_button))
        // The gateway's data changes only after the cancel screen has started, so the change must
        // appear through the reload that happens when the screen is left.
        val (cancel, cancelIntent) = startedActivity(main, CancelOptionActivity::class.java)
        // The option was cancelled elsewhere meanwhile: it runs until its service end.
        (gateway.lineData("OPT-MYO").path("my").path(0) as ObjectNode).put("serviceEnd", "2026-12-31")

        // Leaving the cancel screen loads the list again, with the option as cancelled.
        cancel.onBackPressed()
        // Back on the cancel screen, then its result is delivered to the main page, which reloads
        // the list.
        returnResult(main, cancel, cancelIntent)
        waitUntil("the option shown as cancelled") { app.getString(R.string.options_stop_before) in textsIn(main.currentFragment?.view) }
        // The cancel button text must be missing from the whole list, so no other row may offer a
        // cancel button either.
        assertTrue(textsIn(main.currentFragment?.view).toString(), app.getString(R.string.options_cancel_button) !in textsIn(main.currentFragment?.view))
    }
}
