package at.galvevio.android.meina1.providers.common

import at.galvevio.android.meina1.loggedInGateway
import at.galvevio.android.meina1.mwc.service.sec.SecurityHubType
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.ui.core.MeinA1Application
import kotlinx.coroutines.runBlocking
import middleware.MiddlewareStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The security hub's booked products (SEC-MYO-HUB, SEC-MYO-HUB-DTL) and who may still book one (SEC-AVL-HUB). */
@RunWith(RobolectricTestRunner::class)
class SecurityProviderTest {

    private val app = RuntimeEnvironment.getApplication() as MeinA1Application
    private lateinit var gateway: MiddlewareStandIn
    private lateinit var security: SecurityProvider

    @Before
    fun logIn() {
        gateway = loggedInGateway(app)
        // The provider is taken from Koin after logging in, so it talks to this test's gateway.
        security = get(SecurityProvider::class.java)
    }

    @After
    fun tearDown() {
        gateway.stop()
        resetApp()
    }

    @Test
    fun theBookedInternetProtectionIsListedWithItsDetails() {
        // Only the details for the internet protection type are requested.
        val details = runBlocking { security.getSecurityHubDetailsModel(SecurityHubType.ONLINESCHUTZ) }.details

        assertEquals(listOf("Internetschutz"), details.map { it.name })
        assertEquals("https://schutz.carrier.example/dashboard", details[0].dashboardLink)
        assertTrue(details[0].cancelable)
    }

    @Test
    fun holdersAreNotCountedAgainAsEligibleAndPrepaidLinesNotAtAll() {
        val available = runBlocking { security.getSecurityHubAvailableModel() }
        // The same booked list feeds both counts below, so they differ only by the product type
        // passed.
        val booked = runBlocking { security.getSecurityHubModel() }.products

        // The mobile line holds the internet protection; of the fixed line and the prepaid line
        // offered it, only the fixed line counts as eligible.
        assertEquals(1 to 1, security.countSubscribers(available, booked, SecurityHubType.ONLINESCHUTZ))
        // For the virus protection, the same data gives zero in the first slot and one in the
        // second.
        assertEquals(0 to 1, security.countSubscribers(available, booked, SecurityHubType.VIRENSCHUTZ))
    }
}
