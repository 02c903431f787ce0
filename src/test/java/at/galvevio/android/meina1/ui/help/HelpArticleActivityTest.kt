/*
 * Drives the help flow end to end under Robolectric with a paused main looper: the More page's
 * help entry opens the support page, the search hint opens the search screen, typing fills a
 * results list, and tapping the article row opens the article screen. Each step waits with
 * waitUntil instead of asserting at once, because the views fill in later. The last checks read
 * the MiddlewareStandIn gateway's account data to see that the rating arrived for that article
 * alone.
 */
package at.galvevio.android.meina1.ui.help

import android.view.View
import android.widget.EditText
import android.widget.ListView
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.clickText
import at.galvevio.android.meina1.loggedInGateway
import at.galvevio.android.meina1.netperform.FakeAndroidKeyStore
import at.galvevio.android.meina1.providers.mobile.model.has.HasSearchResultArticleModel
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.textsIn
import at.galvevio.android.meina1.ui.core.MainPageActivity
import at.galvevio.android.meina1.ui.core.MeinA1Application
import at.galvevio.android.meina1.ui.core.SupportPageActivity
import at.galvevio.android.meina1.ui.main.openMorePage
import at.galvevio.android.meina1.ui.main.startedActivity
import at.galvevio.android.meina1.viewsIn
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

/**
 * The support page's search (HAS-SEARCH-AUTOCOMP) finds an article, which shows with its related articles
 * (HAS-ART, HAS-REL-ART); rating it helpful reaches the middleware stand-in (HAS-RATE-ART).
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h2400dp")
class HelpArticleActivityTest {

    /**
     * The localized strings the test looks for come from this application, so text checks follow
     * the resources rather than fixed words.
     */
    private val app = RuntimeEnvironment.getApplication() as MeinA1Application
    /**
     * Set in logIn and stopped in tearDown; its account JSON is where the rating is checked.
     */
    private lateinit var gateway: MiddlewareStandIn

    @Before
    fun logIn() {
        // The More list's fingerprint row asks the credential store, which opens the Android key store.
        FakeAndroidKeyStore.install()
        // Each test gets its own logged-in gateway, which tearDown stops again.
        gateway = loggedInGateway(app)
    }

    @After
    fun tearDown() {
        gateway.stop()
        // Runs after the gateway is stopped, so app state from this test does not reach the next
        // one.
        resetApp()
    }

    @Test
    fun aSearchedArticleIsShownAndRatedHelpful() {
        // setup() takes the activity through create, start and resume, so the More page opens on a
        // visible activity.
        val main = Robolectric.buildActivity(MainPageActivity::class.java).setup().get()
        val help = app.getString(R.string.help_title)
        // The help title is both the More page's entry and the text that is clicked in the view
        // openMorePage returns.
        clickText(openMorePage(main, help).view, help)
        val support = startedActivity(main, SupportPageActivity::class.java)
        val searchHint = app.getString(R.string.help_search_hint)
        // The search field is found by its hint text, so the click waits until that hint is
        // rendered.
        waitUntil("the search field") { searchHint in textsIn(support.window.decorView) }
        clickText(support.window.decorView, searchHint)

        val search = startedActivity(support, HelpSearchActivity::class.java)
        // The first EditText of the search screen is taken as the query field.
        val input = viewsIn<EditText>(search.window.decorView).first()
        // Typing searches as one types (the autocomplete with its articles).
        input.setText("sim")
        val results = search.findViewById<ListView>(R.id.results_list)!!
        // Only assigned inside the wait; if no row is ever found, waitUntil fails before row is
        // read.
        lateinit var row: View
        waitUntil("the article among the results") {
            // the article's row, not the suggestion of the same words above it
            val found = (0 until results.childCount).map { results.getChildAt(it) }
                .firstOrNull { "SIM-Karte aktivieren" in textsIn(it) && results.getItemAtPosition(results.getPositionForView(it)) is HasSearchResultArticleModel }
            // Only rows currently laid out are children of the list, so the article must show
            // among the visible rows to be found.
            if (found != null) row = found
            found != null
        }
        // performItemClick with the row's adapter position and id 0 runs the list's item listener
        // as a tap would.
        results.performItemClick(row, results.getPositionForView(row), 0)

        val article = startedActivity(search, HelpArticleActivity::class.java)
        // The article's title and the titles of its two related articles must all show together.
        val wanted = listOf("SIM-Karte aktivieren", "PIN und PUK", "Roaming im Ausland")
        waitUntil("the article and its related articles") { textsIn(article.window.decorView).containsAll(wanted) }
        // the toolbar carries the article's title too
        val toolbar = article.findViewById<View>(R.id.detail_page_toolbar)!!
        assertTrue("SIM-Karte aktivieren" in textsIn(toolbar))
        // the back image shows at the start, the title after it
        val back = toolbar.findViewById<View>(R.id.imageView)!!
        // The back image needs a non-zero width and the title's left edge must not lie before the
        // image's right edge, so an overlapping or collapsed toolbar fails.
        assertTrue(back.width > 0 && toolbar.findViewById<View>(R.id.title_text)!!.left >= back.right)
        // A height above zero shows the thumbs-up view was laid out, not just inflated.
        assertTrue(article.findViewById<View>(R.id.thumbs_up)!!.height > 0)
        clickText(article.window.decorView, app.getString(R.string.help_article_rating_yes))

        waitUntil("the rating at the middleware") {
            gateway.account().path("data").path("HAS-ART").path("articles")
                .first { it.path("articleId").asText() == "A-100" }.path("helpful").asBoolean(false)
        }
        // No other article may have gained a helpful field, so a rating sent for the wrong id
        // fails here.
        assertTrue(gateway.account().path("data").path("HAS-ART").path("articles").none { it.path("articleId").asText() != "A-100" && it.has("helpful") })
    }
}
