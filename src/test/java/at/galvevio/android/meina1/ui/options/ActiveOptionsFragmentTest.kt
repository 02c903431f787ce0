package at.galvevio.android.meina1.ui.options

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

/** Opens the active options list of a line from its product page's options row (the mobile line's row opens the list itself). */
internal fun openActiveOptions(activity: MainPageActivity, card: String, row: String, name: String): ActiveOptionsFragment {
    val product = openProductPage(activity, card)
    try {
        waitUntil("the options row") { row in textsIn(product.view) }
        clickText(product.view, row)
        // The prepaid line's row opens the options page first, whose active options row leads on.
        val activeRow = activity.resources.getQuantityString(R.plurals.options_package_with_label, 1, 1)
        waitUntil("the options page or list") {
            activity.currentFragment is ActiveOptionsFragment ||
                (activity.currentFragment is MainOptionsFragment && activeRow in textsIn(activity.currentFragment?.view))
        }
        if (activity.currentFragment is MainOptionsFragment) clickText(activity.currentFragment?.view, activeRow)
        waitUntil("the active option \"$name\"") {
            activity.currentFragment is ActiveOptionsFragment && textsIn(activity.currentFragment?.view).any { name in it }
        }
    } catch (e: AssertionError) {
        throw AssertionError("${e.message}; shown: ${textsIn(activity.window.decorView)}")
    }
    return activity.currentFragment as ActiveOptionsFragment
}

/** J28: the prepaid line's active options (BFREEOPT-MYO), from the dashboard card → product page → options page → active options. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h3000dp")
class ActiveOptionsFragmentTest {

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
    fun theActiveOptionsOfTheLineAreListedWithTheirPrice() {
        val activity = Robolectric.buildActivity(MainPageActivity::class.java).setup().get()
        val list = openActiveOptions(activity, "B.free Smart", app.getString(R.string.options), "EU Daten 2 GB")

        val shown = textsIn(list.view)
        assertTrue(shown.toString(), shown.any { "2,00" in it })
        // The price row is named.
        assertTrue(shown.toString(), app.getString(R.string.recurring_charge) in shown)
    }
}
