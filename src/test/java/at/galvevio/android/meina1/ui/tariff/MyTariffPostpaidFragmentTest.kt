package at.galvevio.android.meina1.ui.tariff

import android.widget.TextView
import androidx.fragment.app.Fragment
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.clickText
import at.galvevio.android.meina1.loggedInGateway
import at.galvevio.android.meina1.openProductPage
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.textsIn
import at.galvevio.android.meina1.ui.core.MainPageActivity
import at.galvevio.android.meina1.ui.core.MeinA1Application
import at.galvevio.android.meina1.waitUntil
import com.fasterxml.jackson.databind.node.ObjectNode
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

/** Opens the mobile line's tariff page from the main page: its dashboard card, then the product page's tariff row. */
internal fun openMyTariff(activity: MainPageActivity): Fragment {
    val product = openProductPage(activity, "Mein Handy")
    val row = activity.getString(R.string.ui_dashboard_tariff)
    // The row shows the tariff's name.
    waitUntil("the tariff row") { textsIn(product.view).containsAll(listOf(row, "Mobil M")) }
    clickText(product.view, row)
    waitUntil("the tariff page") { (activity.currentFragment as? MyTariffPostpaidFragment)?.model != null }
    return activity.currentFragment!!
}

/**
 * Opens the tariffs to choose from as the tariff page's change button's click does (SimplyPromoClickListener); the
 * page shows no such button, as the code asks for the change sub-services by a blank id (README).
 */
internal fun openTariffChange(page: Fragment) {
    val tariffPage = page as MyTariffPostpaidFragment
    SimplyPromoClickListener(tariffPage, tariffPage.model!!.name).onClick(null)
}

/** My tariff (TRF-MYT) of the mobile line, opened from its product page, with its name and facts; the Netflix line's tariff page. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h3000dp")
class MyTariffPostpaidFragmentTest {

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
    fun theTariffPageShowsTheTariffsNameAndFacts() {
        val activity = Robolectric.buildActivity(MainPageActivity::class.java).setup().get()

        val page = openMyTariff(activity)

        val shown = textsIn(page.view)
        assertTrue(shown.toString(), shown.containsAll(listOf("Unlimitiert telefonieren", "30 GB Daten in AT", "5G")))
        assertEquals("Mobil M", page.requireView().findViewById<TextView>(R.id.toolbar_titleTS)!!.text.toString())
    }

    @Test
    fun theMainPageComesBackWhenTheScreenIsRecreatedOnTheNetflixTariffPage() {
        // The Netflix line has a tariff overview (OTT-TRF-OVERVIEW), so its product page leads to its tariff page; the page
        // asks for it after the price adjustment (OTT-PRICE-ADJUSTMENT: none).
        val account = MiddlewareStandIn().account()
        val netflix = account.at("/subscriptions/3/data") as ObjectNode
        netflix.putObject("OTT-PRICE-ADJUSTMENT").put("applicable", false)
        netflix.putObject("OTT-TRF-OVERVIEW").putArray("availableOptions").addObject()
            .put("optionId", "NFX-STD").put("name", "Netflix Standard").put("currentTariff", true)
        gateway.stop()
        gateway = loggedInGateway(app, account)
        val controller = Robolectric.buildActivity(MainPageActivity::class.java).setup()
        val product = openProductPage(controller.get(), "Netflix Standard")
        val row = app.getString(R.string.product_ott_netflix_04a1)
        waitUntil("the tariff row") { row in textsIn(product.view) }
        clickText(product.view, row)
        val options = app.getString(R.string.options_title)
        waitUntil("the tariff page") { options in textsIn(controller.get().currentFragment?.view) }

        // A rotation recreates the activity, and the fragment manager the pages it held (the tariff page among them);
        // the main page opens on the dashboard again.
        controller.recreate()
        waitUntil("the main page again") { "Netflix Standard" in textsIn(controller.get().currentFragment?.view) }
    }
}
