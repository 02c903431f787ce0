package at.galvevio.android.meina1.ui.freeunits

import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.clickText
import at.galvevio.android.meina1.lineData
import at.galvevio.android.meina1.loggedInGateway
import at.galvevio.android.meina1.openFreeUnits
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
import org.robolectric.annotation.LooperMode

/** The mobile line's free units (FUC-GET-MOBILE); a unit is made a favourite (FUC-SET-FAVOURITES), listed as one, and toggled on its own page. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h3000dp")
class FreeUnitsFragmentTest {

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
    fun aFreeUnitIsSavedAsFavourite() {
        val main = Robolectric.buildActivity(MainPageActivity::class.java).setup().get()
        val screen = openFreeUnits(main)
        try {
            waitUntil("the account's figures") { textsIn(screen.view).containsAll(listOf("Daten Österreich", "Daten EU")) }
        } catch (e: AssertionError) {
            throw AssertionError(textsIn(main.window.decorView).toString(), e)
        }
        // The amounts carry their unit once (the middleware's formatted amounts have none; the app adds it).
        assertTrue(textsIn(screen.view).toString(), textsIn(screen.view).any { it.startsWith("12,4 von 30 GB") })
        // An unlimited unit's name stands beside its icon (not on it), its star beside the name in its own row.
        val minutes = viewsIn<android.widget.TextView>(screen.view).first { it.text.toString() == "Minuten" }
        val row = minutes.parent as android.view.View
        assertTrue(minutes.left >= row.findViewById<android.view.View>(R.id.list_row_item_unlimited_icon)!!.right)
        assertTrue(row.findViewById<android.view.View>(R.id.favourite_icon)!!.top >= minutes.top)

        clickText(screen.view, app.getString(R.string.free_units_edit_option))
        waitUntil("the edit mode") { app.getString(R.string.general_save) in textsIn(screen.view) }
        clickText(screen.view, "Daten EU")
        clickText(screen.view, app.getString(R.string.general_save))

        waitUntil("the favourite at the middleware") {
            gateway.lineData("FUC-GET-MOBILE").path("favourites").any { it.path("identifier").asText() == "FU-EU-DATA" }
        }
        // The list leaves the edit mode and shows the unit among the favourites (above the other units).
        waitUntil("the list rebuilt") { app.getString(R.string.free_units_edit_option) in textsIn(screen.view) }
        val shown = textsIn(screen.view)
        assertTrue(shown.toString(), shown.indexOf("Daten EU") < shown.indexOf(app.getString(R.string.free_units_header_other)))

        // On the unit's own page the star takes it out of the favourites and puts it back, each change sent.
        clickText(screen.view, "Daten EU")
        waitUntil("the unit's page") { (main.currentFragment as? FreeUnitsDetailFragment)?.favourite == true }
        val star = (main.currentFragment as FreeUnitsDetailFragment).binding!!.favouriteIcon
        fun favourite() = gateway.lineData("FUC-GET-MOBILE").path("favourites").any { it.path("identifier").asText() == "FU-EU-DATA" }
        star.performClick()
        waitUntil("the favourite taken out at the middleware") { !favourite() }
        star.performClick()
        waitUntil("the favourite back at the middleware") { favourite() }
    }
}
