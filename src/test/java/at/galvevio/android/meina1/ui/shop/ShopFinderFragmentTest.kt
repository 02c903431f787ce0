package at.galvevio.android.meina1.ui.shop

import at.galvevio.android.meina1.ContentHost
import at.galvevio.android.meina1.loggedInGateway
import at.galvevio.android.meina1.providers.mobile.model.maps.ShopModel
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.textsIn
import at.galvevio.android.meina1.ui.core.MeinA1Application
import at.galvevio.android.meina1.waitUntil
import middleware.MiddlewareStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/** J55: the shop finder map shows the account's shops (MAPS-SHOPS); a tapped shop opens its details sheet (MAPS-SHOP-DTL). */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h3000dp")
class ShopFinderFragmentTest {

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
    fun theShopsAreMarkedAndATappedShopShowsItsDetails() {
        val host = Robolectric.buildActivity(ContentHost::class.java).setup().get()
        val screen = ShopFinderFragment()
        host.addFragment(screen)

        val names = gateway.account().path("data").path("MAPS-SHOPS").path("a1Shops").map { it.path("name").asText() }
        waitUntil("a marker per shop") { screen.shopMarkers.size == names.size }
        assertEquals(names.sorted(), screen.shopMarkers.map { (it.tag as ShopModel).name }.sortedBy { it })

        val marker = screen.shopMarkers.first { (it.tag as ShopModel).name == names[0] }
        ShopMarkerClickListener(screen).onMarkerClick(marker)
        try {
            waitUntil("the shop's details") {
                textsIn(screen.detailsDialog?.view).contains(names[0])
            }
        } catch (e: AssertionError) {
            throw AssertionError(textsIn(screen.detailsDialog?.view).toString(), e)
        }
    }
}
