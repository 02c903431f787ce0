package at.galvevio.android.meina1.providers.mobile

import android.location.Location
import at.galvevio.android.meina1.loggedInGateway
import at.galvevio.android.meina1.mwc.service.maps.ShopOpeningDetailsData.ShopStatus
import at.galvevio.android.meina1.providers.mobile.model.maps.ShopModel
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.ui.core.MeinA1Application
import kotlinx.coroutines.runBlocking
import middleware.MiddlewareStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The shop finder's shops (MAPS-SHOPS), their search, grouping and details (MAPS-SHOP-DTL, MAPS-SHOP-OPENING-DTL). */
@RunWith(RobolectricTestRunner::class)
class MapsProviderTest {

    private val app = RuntimeEnvironment.getApplication() as MeinA1Application
    private lateinit var gateway: MiddlewareStandIn
    private lateinit var maps: MapsProvider

    @Before
    fun logIn() {
        gateway = loggedInGateway(app)
        maps = get(MapsProvider::class.java)
    }

    @After
    fun tearDown() {
        gateway.stop()
        resetApp()
    }

    /**
     * Only latitude and longitude are set, and the provider name is arbitrary.
     */
    private fun near(lat: Double, lng: Double) = Location("test").apply { latitude = lat; longitude = lng }

    @Test
    fun aSearchFindsTheMatchingShopsNearestFirst() {
        // From this point SHOP-1150 must sort before SHOP-1030.
        val schoenbrunn = near(48.1845, 16.3122)

        val found = runBlocking { maps.searchShops("wien", schoenbrunn) }

        assertEquals(listOf("SHOP-1150", "SHOP-1030"), found.items.map { (it.id as ShopModel).shopId })
    }

    @Test
    fun withoutALocationTheMatchesAreInZipOrder() {
        val found = runBlocking { maps.searchShops("shop", null) }

        // With no location to measure from, the three matches come back ordered by zip.
        assertEquals(listOf("SHOP-1030", "SHOP-1150", "SHOP-4020"), found.items.map { (it.id as ShopModel).shopId })
    }

    @Test
    fun theListGroupsTheShopsByStateAndLeavesOutShopsWithoutOne() {
        val list = runBlocking { maps.getGroupedShops() }.items

        val byState = LinkedHashMap<String, MutableList<String?>>()
        // If the list began with a shop instead of a header, getValue on this empty key would
        // throw NoSuchElementException, so the test also requires a header first.
        var state = ""
        for (item in list) {
            // An item with a null id is a state header whose name is the state.
            if (item.id == null) {
                state = item.name!!
                // A repeated header for the same state would replace that state's earlier list.
                byState[state] = mutableListOf()
            } else {
                byState.getValue(state).add((item.id as ShopModel).shopId)
            }
        }
        // Keys are compared as a set, so only the order of shops inside a state is checked;
        // SHOP-4020, a shop without a state, must be absent.
        assertEquals(setOf("Wien", "Steiermark"), byState.keys)
        assertEquals(listOf("SHOP-1030", "SHOP-1150"), byState["Wien"])
        assertEquals(listOf("SHOP-8010"), byState["Steiermark"])
    }

    @Test
    fun aShopsDetailsCarryItsOpeningStatusAndAShopWithoutDetailsFallsBackToTheList() {
        val detailed = runBlocking { maps.getShop("SHOP-1030") }
        assertEquals("https://termine.carrier.example/shop-1030", detailed.bookingUrl)
        assertEquals(ShopStatus.OPENED, detailed.shopStatus)
        // A null exception shows the details request succeeded.
        assertNull(detailed.exception)

        val fallback = runBlocking { maps.getShop("SHOP-8010") }
        assertEquals("Partner Graz", fallback.name)
        assertEquals("Partner", fallback.typeName)
        // The fallback still carries the name and type from the shop list, with the exception set.
        assertNotNull(fallback.exception)
    }
}
