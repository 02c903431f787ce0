package at.galvevio.android.meina1.ui.benefits

import at.galvevio.android.meina1.loggedInGateway
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.ui.core.MeinA1Application
import kotlinx.coroutines.runBlocking
import middleware.MiddlewareStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** J51: the benefits page's offers (OFFER-GET), one entry per variant across the customer's products, at most five. */
@RunWith(RobolectricTestRunner::class)
class BenefitsListLoaderTest {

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
    fun theOffersSectionMergesAVariantsProductsAndShowsFiveOffers() {
        // As MyBenefitsFragment.loadData loads the page.
        val items = runBlocking { BenefitsScreenComponent().getBenefitsItems() }

        val offers = items.filterIsInstance<OffersItem>().single().dashboardOffersModel.offersList
        assertEquals(listOf("Daten Plus", "Roaming Paket", "TV Paket", "Internetschutz", "Handyversicherung"), offers.map { it.title })
        assertEquals(listOf("436641234567", "4315551234"), offers[0].items.map { it.number })
        assertEquals("https://shop.carrier.example/daten-festnetz", offers[0].items[1].buttonUrl)
    }
}
