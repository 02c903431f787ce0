/*
 * Reaches a line's active options list through the real screens and checks what that list shows.
 * openActiveOptions starts at the product page's options row. If that row leads to the options
 * page rather than straight to the list, the helper clicks on through that page's active options
 * row. The cancel tests in this package reuse the helper. The second test logs in again with an
 * account in which one available option carries a promoted fact. It then checks that the
 * recommended card lays out its name, description, price and period one under another.
 */
package at.galvevio.android.meina1.ui.options

import android.view.View
import android.widget.TextView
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

/** Opens the active options list of a line from its product page's options row (the mobile line's row opens the list itself). */
internal fun openActiveOptions(activity: MainPageActivity, card: String, row: String, name: String): ActiveOptionsFragment {
    // The card argument selects the line on the dashboard, and row is the text of the row to click
    // on its product page.
    val product = openProductPage(activity, card)
    try {
        waitUntil("the options row") { row in textsIn(product.view) }
        clickText(product.view, row)
        // The prepaid line's row opens the options page first, whose active options row leads on.
        val activeRow = activity.resources.getQuantityString(R.plurals.options_package_with_label, 1, 1)
        // Either screen may come first. The options page counts only once its active row text has
        // loaded, so the click below has a target.
        waitUntil("the options page or list") {
            activity.currentFragment is ActiveOptionsFragment ||
                (activity.currentFragment is MainOptionsFragment && activeRow in textsIn(activity.currentFragment?.view))
        }
        // The click happens only on the options page. When the row opened the list directly, this
        // step is skipped.
        if (activity.currentFragment is MainOptionsFragment) clickText(activity.currentFragment?.view, activeRow)
        // Substring match, because the option name may sit inside a longer text on the list.
        waitUntil("the active option \"$name\"") {
            activity.currentFragment is ActiveOptionsFragment && textsIn(activity.currentFragment?.view).any { name in it }
        }
    } catch (e: AssertionError) {
        // Any AssertionError from the waits is rethrown with every text in the window appended, so
        // a failure shows where the navigation actually stopped.
        throw AssertionError("${e.message}; shown: ${textsIn(activity.window.decorView)}")
    }
    // The last wait has already required an ActiveOptionsFragment, so the cast holds whenever this
    // line is reached.
    return activity.currentFragment as ActiveOptionsFragment
}

/** The prepaid line's active options (BFREEOPT-MYO), from the dashboard card → product page → options page → active options, and its recommended options. */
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
        // Matches any shown text containing the price written with a comma as decimal separator.
        // The full text list is the failure message.
        assertTrue(shown.toString(), shown.any { "2,00" in it })
        // The price row is named.
        assertTrue(shown.toString(), app.getString(R.string.recurring_charge) in shown)
    }

    /**
     * The test edits the second subscription's data: the first option of the first available group
     * gets an empty promoted object under its facts.
     */
    @Test
    fun theRecommendedOptionsShowTheirDescriptionAndPriceUnderTheName() {
        // The prepaid line's Daten 5 GB is promoted.
        val account = MiddlewareStandIn().account().apply {
            (path("subscriptions").path(1).path("data").path("BFREEOPT-AVL").path("optionGroups").path(0).path("options").path(0) as ObjectNode)
                .putObject("facts").putObject("promoted")
        }
        // The gateway from logIn is stopped before the edited account is served. The field is
        // reassigned so that tearDown stops the new gateway.
        gateway.stop()
        gateway = loggedInGateway(app, account)
        val activity = Robolectric.buildActivity(MainPageActivity::class.java).setup().get()
        val product = openProductPage(activity, "B.free Smart")
        waitUntil("the options row") { app.getString(R.string.options) in textsIn(product.view) }
        clickText(product.view, app.getString(R.string.options))
        val recommended = app.getString(R.string.options_recommended_title)
        // The row is in the page's layout; it leads on once the page has loaded.
        waitUntil("the recommended options row") {
            (activity.currentFragment as? MainOptionsFragment)?.view?.findViewById<View>(R.id.product_recommended_options)?.hasOnClickListeners() == true
        }
        // The wait above checks hasOnClickListeners, because the row is in the layout before it is
        // wired; a click before that would find no listener.
        clickText(activity.currentFragment?.view, recommended)
        waitUntil("the recommended option") { activity.currentFragment is RecommendedOptionsFragment && "Daten 5 GB" in textsIn(activity.currentFragment?.view) }

        // Name, description, price and its period show one below another.
        val card = viewsIn<TextView>(activity.currentFragment?.view).first { it.text.toString() == "Daten 5 GB" }.parent as View
        // The name's parent view is taken as the card. The four views are fetched from it in their
        // expected top-to-bottom order, and the double bang fails the test if one is missing.
        val shown = listOf(R.id.price_headline, R.id.price_text, R.id.price_value, R.id.price_duration).map { card.findViewById<TextView>(it)!! }
        // Index 1 is the description and index 2 the value.
        assertTrue(shown.map { it.text }.toString(), "5 GB zusätzlich" == shown[1].text.toString() && "4,00" in shown[2].text)
        // zipWithNext gives three adjacent pairs for the four views. In each pair the upper view
        // must have width, must end at or above the lower view's top, and the lower view must have
        // height, so the views neither collapse nor overlap.
        for ((above, below) in shown.zipWithNext()) {
            assertTrue("${above.text} over ${below.text}", above.width > 0 && above.bottom <= below.top && below.height > 0)
        }
    }
}
