/*
 * Checks the swipe flow from the product page of the line named Mein Handy. Activities started by
 * the main activity are not run on their own; the test takes their intents from Robolectric's
 * record of started activities and builds each one itself. The first test follows the overlay
 * through choosing a card and checks the order at the middleware and the stored order time. The
 * second test closes the info overlay that the same tap starts.
 */
package at.galvevio.android.meina1.ui.swipe

import android.content.Context
import android.content.Intent
import android.widget.Button
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.clickText
import at.galvevio.android.meina1.lineData
import at.galvevio.android.meina1.loggedInGateway
import at.galvevio.android.meina1.openProductPage
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.textsIn
import at.galvevio.android.meina1.ui.core.MainPageActivity
import at.galvevio.android.meina1.ui.core.MeinA1Application
import at.galvevio.android.meina1.viewsIn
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

/** The product page's swipe row opens the swipe cards (CARDS-SWIPE-OVERVIEW, CARDS-SWIPE); the chosen card's option is ordered (OPT-SWIPE). */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h3000dp")
class SwipeOverlayActivityTest {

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
     * Shared by both tests: waits for the swipe row's text, then taps it.
     */
    private fun tapSwipeRow(main: MainPageActivity) {
        val page = openProductPage(main, "Mein Handy")
        waitUntil("the swipe row") { app.getString(R.string.menu_my_payment_swipe) in textsIn(page.view) }
        clickText(page.view, app.getString(R.string.menu_my_payment_swipe))
    }

    @Test
    fun theSwipedCardsOptionIsOrdered() {
        val main = Robolectric.buildActivity(MainPageActivity::class.java).setup().get()
        // The first tap shows the swipe info and opens the overview, which then starts the swipe overlay.
        tapSwipeRow(main)
        val started = mutableListOf<Intent>()
        waitUntil("the swipe overlay started") {
            // nextStartedActivity removes each intent it returns and gives null when none is left,
            // so this drains the queue; started keeps every intent across polls because a drained
            // intent is not returned again.
            generateSequence { shadowOf(main).nextStartedActivity }.toCollection(started)
            started.any { it.component?.className == SwipeOverlayActivity::class.java.name }
        }
        // The overview's hint card is not due while a swipe is: no blank notice, no button without a label.
        assertTrue(viewsIn<Button>(main.currentFragment?.view).none { it.text.isEmpty() })

        // The overlay is built from the last intent collected.
        val swipe = Robolectric.buildActivity(SwipeOverlayActivity::class.java, started.last()).setup().get()
        // single throws unless exactly one SwipeAdjustFragment is attached.
        val adjust = swipe.supportFragmentManager.fragments.filterIsInstance<SwipeAdjustFragment>().single()
        waitUntil("the swipe cards") { "Daten Plus 10 GB" in textsIn(adjust.view) }

        // Index 1 moves the pager to the second card.
        adjust.binding!!.pager.currentItem = 1
        waitUntil("the second card's button") { viewsIn<Button>(adjust.view).any { it.text == "Highspeed wählen" } }
        viewsIn<Button>(adjust.view).first { it.text == "Highspeed wählen" }.performClick()

        // lineData reads the line's middleware data; the wait ends when an entry under OPT-MYO/my
        // has the offerId 5203.
        waitUntil("the option ordered at the middleware") {
            "5203" in gateway.lineData("OPT-MYO").path("my").map { it.path("offerId").asText() }
        }
        // The saving-done text confirms that the screen saw the order complete, not only the
        // middleware.
        waitUntil("the saving done") { app.getString(R.string.swipe_saving_done_provider_files) in textsIn(adjust.view) }
        // The order time starts the wait until the next swipe.
        assertTrue(app.getSharedPreferences("at.galvevio.android.meina1_preferences", Context.MODE_PRIVATE).getLong("swipeOrderTime", 0) > 0)
    }

    @Test
    fun theSwipeInfoClosesWithItsButton() {
        val main = Robolectric.buildActivity(MainPageActivity::class.java).setup().get()
        tapSwipeRow(main)
        var info: Intent? = null
        waitUntil("the swipe info started") {
            // firstOrNull stops draining at the first match, and intents before it are consumed
            // and dropped; while no match is found, info stays null and the wait repeats.
            info = generateSequence { shadowOf(main).nextStartedActivity }.firstOrNull { it.component?.className == SwipeInfoOverlayActivity::class.java.name }
            info != null
        }
        // info is non-null here because the wait only returns once it is set.
        val overlay = Robolectric.buildActivity(SwipeInfoOverlayActivity::class.java, info).setup().get()
        clickText(overlay.window.decorView, app.getString(R.string.general_close))
        // The close button finishes the overlay.
        assertTrue(overlay.isFinishing)
    }
}
