/*
 * Checks the shop finder screen and its list activity, driven through the main activity against a
 * logged-in MiddlewareStandIn. The expected shop names come from the gateway's own account data,
 * so the test follows whatever shops that data holds. Each wait polls a condition while the looper
 * stays paused between steps. The order of steps matters: marker check, marker tap and dialog,
 * then the title click that starts the list, then the search.
 */
package at.galvevio.android.meina1.ui.shop

import android.widget.EditText
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.clickText
import at.galvevio.android.meina1.loggedInGateway
import at.galvevio.android.meina1.netperform.FakeAndroidKeyStore
import at.galvevio.android.meina1.providers.mobile.model.maps.ShopModel
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.textsIn
import at.galvevio.android.meina1.ui.core.MainPageActivity
import at.galvevio.android.meina1.ui.core.MeinA1Application
import at.galvevio.android.meina1.ui.main.openMorePage
import at.galvevio.android.meina1.ui.main.startedActivity
import at.galvevio.android.meina1.waitUntil
import middleware.MiddlewareStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/**
 * The More page's shop row opens the shop finder map with the account's shops (MAPS-SHOPS); a tapped shop opens
 * its details sheet (MAPS-SHOP-DTL); the search lists the shops by state and finds them by name.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h3000dp")
class ShopFinderFragmentTest {

    private val app = RuntimeEnvironment.getApplication() as MeinA1Application
    /**
     * Set in logIn and read again by the test, so it must be assigned before any test body runs.
     */
    private lateinit var gateway: MiddlewareStandIn

    @Before
    fun logIn() {
        // The More list's fingerprint row asks the credential store, which opens the Android key store.
        FakeAndroidKeyStore.install()
        gateway = loggedInGateway(app)
    }

    @After
    fun tearDown() {
        // The gateway is stopped before resetApp so no request is still being served while app
        // state is cleared.
        gateway.stop()
        resetApp()
    }

    @Test
    fun theShopsAreMarkedShownAndFound() {
        val main = Robolectric.buildActivity(MainPageActivity::class.java).setup().get()
        val row = app.getString(R.string.more_tariff_button)
        clickText(openMorePage(main, row).view, row)
        waitUntil("the shop finder") { main.currentFragment is ShopFinderFragment }
        val screen = main.currentFragment as ShopFinderFragment

        // Jackson's path never returns null: if a key is absent the chain ends in a missing node,
        // the list comes out empty and the marker wait below expects zero markers.
        val names = gateway.account().path("data").path("MAPS-SHOPS").path("a1Shops").map { it.path("name").asText() }
        waitUntil("a marker per shop") { screen.shopMarkers.size == names.size }
        // Both sides are sorted lists rather than sets, so marker order is ignored but a
        // duplicated or missing shop still fails; the cast fails if a marker's tag is not a
        // ShopModel.
        assertEquals(names.sorted(), screen.shopMarkers.map { (it.tag as ShopModel).name }.sortedBy { it })
        // A tap on a marker, as the map hands it on.
        ShopMarkerClickListener(screen).onMarkerClick(screen.shopMarkers.first { (it.tag as ShopModel).name == names[0] })
        // The dialog is null until the tap takes effect; the wait only ends once its texts include
        // the first shop's name.
        waitUntil("the shop's details") { textsIn(screen.detailsDialog?.view).contains(names[0]) }
        // With ?. the call is skipped when no dialog is set.
        screen.detailsDialog?.dismiss()

        screen.binding.title.performClick()
        val list = startedActivity(main, ShopFinderListActivity::class.java)
        // containsAll ignores order and extra rows, so this checks that the state headers and shop
        // names appear somewhere in the list.
        waitUntil("the shops by state") {
            textsIn(list.binding.shopList).containsAll(listOf("Wien", "Shop Wien Mitte", "Shop Westbahnhof", "Steiermark", "Partner Graz"))
        }
        list.findViewById<EditText>(R.id.search_editText)!!.setText("Linz")
        waitUntil("the found shop") { "Shop Linz" in textsIn(list.binding.shopList) }
        // Checked after the wait for Shop Linz, so the filter has already run when the Wien shop's
        // absence is asserted.
        assertFalse("Shop Wien Mitte" in textsIn(list.binding.shopList))
    }
}
