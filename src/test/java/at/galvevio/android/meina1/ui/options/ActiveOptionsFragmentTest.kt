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

/** Opens the options page from the mobile line's product page (its options row), as a user does from the dashboard. */
internal fun openOptionsPage(activity: MainPageActivity): MainOptionsFragment {
    val app = activity.application
    val product = openProductPage(activity, "Mein Handy")
    try {
        waitUntil("the options row") { app.getString(R.string.my_btn_options) in textsIn(product.view) }
        clickText(product.view, app.getString(R.string.my_btn_options))
        waitUntil("the options page") { activity.currentFragment is MainOptionsFragment && textsIn(activity.currentFragment?.view).size > 1 }
    } catch (e: AssertionError) {
        throw AssertionError("${e.message}; shown: ${textsIn(activity.window.decorView)}")
    }
    return activity.currentFragment as MainOptionsFragment
}

/** Opens the active options list from the options page (its active options row). */
internal fun openActiveOptions(activity: MainPageActivity, name: String): ActiveOptionsFragment {
    val options = openOptionsPage(activity)
    clickText(options.view, activity.resources.getQuantityString(R.plurals.options_package_with_label, 1, 1))
    try {
        waitUntil("the active option \"$name\"") {
            activity.currentFragment is ActiveOptionsFragment && textsIn(activity.currentFragment?.view).any { name in it }
        }
    } catch (e: AssertionError) {
        throw AssertionError("${e.message}; shown: ${textsIn(activity.window.decorView)}")
    }
    return activity.currentFragment as ActiveOptionsFragment
}

/** J28: the mobile line's active options (OPT-MYO), from the dashboard card → product page → options page → active options. */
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
    fun theActiveOptionsOfTheLineAreListedWithTheirPriceAndCancelButton() {
        val activity = Robolectric.buildActivity(MainPageActivity::class.java).setup().get()
        val list = openActiveOptions(activity, "EU Roaming Plus")

        val shown = textsIn(list.view)
        assertTrue(shown.toString(), app.getString(R.string.options_cancel_button) in shown)
        assertTrue(shown.toString(), shown.any { "4,90" in it })
    }
}
