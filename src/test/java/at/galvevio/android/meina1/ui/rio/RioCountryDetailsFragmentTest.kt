/*
 * Each step acts on the screen and then polls with waitUntil for the next state, because the
 * paused looper runs the app's posted work only while the test waits; asserts come only once the
 * awaited text is there. One navigation path is walked: countries, a country's rates, back, a
 * failing country, back, the search page, a found country, and back twice. countries() is looked
 * up afresh on each call, since every navigation swaps the current fragment and its list.
 */
package at.galvevio.android.meina1.ui.rio

import android.widget.EditText
import android.widget.ListView
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.clickListRow
import at.galvevio.android.meina1.clickText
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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/**
 * From the product page, the roaming countries (RIO-COUNTRIES) list the favourites first; a country shows its
 * rates (RIO-QUERY-BATCH by its MCC), and one without roaming info says so; the search page finds one by name.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h4000dp")
class RioCountryDetailsFragmentTest {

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
    fun aCountrysRatesAreShownAndOneWithoutInfoSaysSo() {
        // setup() takes the activity through create, start and resume, so the dashboard is live
        // before the product page is opened.
        val main = Robolectric.buildActivity(MainPageActivity::class.java).setup().get()
        val page = openProductPage(main, "Mein Handy")
        val row = app.getString(R.string.menu_my_netcube_nds)
        waitUntil("the roaming row") { row in textsIn(page.view) }
        clickText(page.view, row)
        // Null while the current fragment has no ListView; the first ListView is the countries
        // list on both the list page and the search page.
        fun countries() = viewsIn<ListView>(main.currentFragment?.view).firstOrNull()
        waitUntil("the countries") { main.currentFragment is RIOFragment && "USA" in textsIn(countries()) }
        // The page is titled as what it shows, as the row that opens it is.
        assertTrue(app.getString(R.string.rio_00_activity_title).let { it == row && it in textsIn(main.currentFragment?.view) })
        // With shown as [..., favourites, Italien, all, Deutschland, ...], dropWhile cuts
        // everything before the favourites header and take(3) leaves the header, the single
        // favourite and the next header; a second favourite would push the all header out and fail
        // the check. Blank texts are dropped first so empty views don't sit between them.
        val shown = textsIn(countries()).filter { it.isNotBlank() }
        val favourites = app.getString(R.string.roaming_favorite_countries)
        val all = app.getString(R.string.roaming_all_countries)
        // The favourite heads the list under its header, the others follow under theirs.
        assertEquals(listOf(favourites, "Italien", all), shown.dropWhile { it != favourites }.take(3))

        clickListRow(countries()!!, "Italien")
        // The rates come in after the country's query, so this waits on a line of them rather than
        // on the fragment type alone.
        waitUntil("Italy's roaming rates") { textsIn(main.currentFragment?.view).any { "5 GB EU-Roaming inklusive" in it } }
        val texts = textsIn(main.currentFragment?.view)
        assertTrue(texts.toString(), "Italien" in texts)
        assertTrue(texts.toString(), texts.any { "Telefonieren wie in Österreich" in it })

        main.onBackPressed()
        waitUntil("the countries again") { main.currentFragment is RIOFragment && "Deutschland" in textsIn(countries()) }
        clickListRow(countries()!!, "Deutschland")
        waitUntil("the error page") {
            main.currentFragment is RioCountryDetailsFragment &&
                main.currentFragment?.view?.findViewById<android.view.View>(R.id.error_screen)?.visibility == android.view.View.VISIBLE
        }
        assertTrue(textsIn(main.currentFragment?.view).toString(), app.getString(R.string.generic_utility_info_api_error) in textsIn(main.currentFragment?.view))

        // The search field opens the search page, which finds a country by name; Back from its rates returns there.
        main.onBackPressed()
        waitUntil("the countries once more") { main.currentFragment is RIOFragment && "Deutschland" in textsIn(countries()) }
        // On the countries page the first EditText is the search field, and tapping it opens the
        // search page rather than taking input there.
        viewsIn<EditText>(main.currentFragment?.view).first().performClick()
        waitUntil("the search page") { main.currentFragment is RIOSearchFragment && viewsIn<EditText>(main.currentFragment?.view).isNotEmpty() }
        val search = viewsIn<EditText>(main.currentFragment?.view).single()
        assertEquals(app.getString(R.string.rio_search_hint), search.hint.toString())
        search.setText("Ital")
        // An exact list: "Ital" must match Italien alone, with no header or other country in the
        // result.
        waitUntil("the country found") { textsIn(countries()).filter { it.isNotBlank() } == listOf("Italien") }
        clickListRow(countries()!!, "Italien")
        waitUntil("Italy's rates again") { textsIn(main.currentFragment?.view).any { "5 GB EU-Roaming inklusive" in it } }
        main.onBackPressed()
        // Back from the rates lands on the search page with its result kept, not on the countries
        // page.
        waitUntil("the search result again") { main.currentFragment is RIOSearchFragment && "Italien" in textsIn(countries()) }

        // Back on the countries after the search, the favourite still heads the list.
        main.onBackPressed()
        waitUntil("the countries after the search") { main.currentFragment is RIOFragment && "Deutschland" in textsIn(countries()) }
        // The same three-item check as before the search, so searching leaves the favourites and
        // their order as they were.
        assertEquals(listOf(favourites, "Italien", all), textsIn(countries()).filter { it.isNotBlank() }.dropWhile { it != favourites }.take(3))
    }
}
