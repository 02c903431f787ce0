package at.galvevio.android.meina1.providers.mobile

import at.galvevio.android.meina1.loggedInGateway
import at.galvevio.android.meina1.providers.mobile.model.has.HasSearchResultArticleModel
import at.galvevio.android.meina1.providers.mobile.model.has.HasSearchResultSuggestionModel
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.ui.core.MeinA1Application
import kotlinx.coroutines.runBlocking
import middleware.MiddlewareStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The help search's suggestions and articles (HAS-SEARCH-AUTOCOMP) as the search page lists them. */
@RunWith(RobolectricTestRunner::class)
class HelpAndSupportProviderTest {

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
    fun aSearchListsUpToThreeSuggestionsAfterTheEchoedTermThenTheArticles() {
        val help = get<HelpAndSupportProvider>(HelpAndSupportProvider::class.java)

        val results = runBlocking { help.findAutocomplete("sim") }!!.items

        // runs of up to two words (maxWords) of the help articles' texts that start with the term
        assertEquals(listOf("SIM-Karte aktivieren", "SIM-Karte"),
            results.filterIsInstance<HasSearchResultSuggestionModel>().map { it.name })
        assertEquals(listOf("A-100", "A-101"), results.filterIsInstance<HasSearchResultArticleModel>().map { it.articleId })
        // A single letter is not searched for.
        assertNull(runBlocking { help.findAutocomplete("s") })
    }
}
