/*
 * Opens MobilPointsFragment from the Mein Handy product page. It checks that the account's figures
 * appear and that the online bonus note keeps a readable width. Native graphics mode measures text
 * as drawn, so the note's lineCount follows the 411dp-wide layout.
 */
package at.galvevio.android.meina1.ui.details

import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.clickText
import at.galvevio.android.meina1.loggedInGateway
import at.galvevio.android.meina1.openProductPage
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.textsIn
import at.galvevio.android.meina1.viewsIn
import at.galvevio.android.meina1.ui.core.MainPageActivity
import at.galvevio.android.meina1.ui.core.MeinA1Application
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode

/** The mobile line's Mobilpoints (MPT-SUM, MPT-DTL), from its product page's Mobilpoints row. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as drawn, so a squeezed label shows in its line count
@Config(qualifiers = "w411dp-h3000dp")
class MobilPointsFragmentTest {

    private val app = RuntimeEnvironment.getApplication() as MeinA1Application
    private lateinit var gateway: MiddlewareStandIn

    @Before
    fun logIn() {
        // Every test starts logged in, and tearDown stops this gateway before resetApp.
        gateway = loggedInGateway(app)
    }

    @After
    fun tearDown() {
        gateway.stop()
        resetApp()
    }

    @Test
    fun thePointsAreShown() {
        val main = Robolectric.buildActivity(MainPageActivity::class.java).setup().get()
        val product = openProductPage(main, "Mein Handy")
        // The row's title is awaited on the product page before it is tapped.
        waitUntil("the row") { app.getString(R.string.mobilpoints_button_text) in textsIn(product.view) }
        clickText(product.view, app.getString(R.string.mobilpoints_button_text))

        try {
            // Both conditions sit in one wait, so texts from the product page cannot satisfy it.
            waitUntil("the account's figures") { main.currentFragment is MobilPointsFragment && textsIn(main.currentFragment?.view).containsAll(listOf("1240", "1155", "120")) }
        } catch (e: AssertionError) {
            // On a timeout, every text in the window is attached to the failure.
            throw AssertionError(textsIn(main.window.decorView).toString(), e)
        }
        // The online bonus's note sits right of its row, readable (not squeezed to a letter a line).
        val note = viewsIn<android.widget.TextView>(main.currentFragment?.view).first { it.text.toString() == app.getString(R.string.mobile_points_details) }
        // More than two lines fails, and the line count is the assertion message.
        assertTrue(note.lineCount.toString(), note.lineCount <= 2)
    }
}
