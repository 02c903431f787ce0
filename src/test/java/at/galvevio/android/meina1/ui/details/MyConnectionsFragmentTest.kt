/*
 * Opens MyConnectionsFragment from the Mein Handy product page and checks the month's costs as
 * shown text: a cost line with its amount, and counts placed before their units. Texts are
 * compared whole, so the format must match exactly, including the € sign, the decimal comma and
 * the bullet between count and unit.
 */
package at.galvevio.android.meina1.ui.details

import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.clickText
import at.galvevio.android.meina1.loggedInGateway
import at.galvevio.android.meina1.openProductPage
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.textsIn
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
import org.robolectric.annotation.LooperMode

/** The mobile line's connection costs of the month (CCI-DTL), from its product page's costs row. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h3000dp")
class MyConnectionsFragmentTest {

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
    fun theCostsOfTheMonthAreListed() {
        val main = Robolectric.buildActivity(MainPageActivity::class.java).setup().get()
        val product = openProductPage(main, "Mein Handy")
        // The costs row is awaited before the tap, as the product page fills in under a paused
        // looper.
        waitUntil("the row") { app.getString(R.string.my_tariff_title_costs) in textsIn(product.view) }
        clickText(product.view, app.getString(R.string.my_tariff_title_costs))

        try {
            // The fragment check keeps texts from the product page from passing the wait.
            waitUntil("the account's figures") { main.currentFragment is MyConnectionsFragment && textsIn(main.currentFragment?.view).containsAll(listOf("Anrufe ins Ausland", "2,40 €")) }
        } catch (e: AssertionError) {
            // A timeout's failure carries every text then in the window.
            throw AssertionError(textsIn(main.window.decorView).toString(), e)
        }
        // The count comes before its unit, each once.
        val shown = textsIn(main.currentFragment?.view)
        // containsAll compares whole texts, so different spacing or a different separator fails
        // too, and the list shown is the message.
        assertTrue(shown.toString(), shown.containsAll(listOf("3 • Anrufe", "4 • SMS")))
    }
}
