package at.galvevio.android.meina1.providers.common

import at.galvevio.android.meina1.loggedInGateway
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.ui.core.MeinA1Application
import kotlinx.coroutines.runBlocking
import middleware.MiddlewareStandIn
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The swipe overview of the mobile line (CARDS-SWIPE-OVERVIEW); a swipe counts as possible unless the middleware says otherwise. */
@RunWith(RobolectricTestRunner::class)
class SwipeProviderTest {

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
    fun theOverviewListsThePeriodsFactsAndASwipeIsPossible() {
        // As SwipeOverviewFragment.getModel loads the page.
        val overview = runBlocking { get<SwipeProvider>(SwipeProvider::class.java).getSwipeOverview() }

        // A single overview part is expected, so index 0 below is its only part.
        assertEquals(listOf("10 GB Daten"), overview.overviewParts.map { it.shortFacts })
        assertEquals(listOf("10 GB Datenvolumen", "Unlimitiert telefonieren"), overview.overviewParts[0].overviewFacts.map { it.text })
        // trackingIds is an array, so its contents are compared with assertArrayEquals, not by
        // reference.
        assertArrayEquals(arrayOf("SW-2026-12"), overview.trackingIds)
        assertTrue(overview.isSwipePossible)
    }
}
