package at.galvevio.android.meina1.ui.help

import android.content.Intent
import at.galvevio.android.meina1.loggedInGateway
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.textsIn
import at.galvevio.android.meina1.ui.core.MeinA1Application
import at.galvevio.android.meina1.waitUntil
import middleware.MiddlewareStandIn
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode

/** J54: a help article (HAS-ART, HAS-REL-ART at the middleware stand-in) with its related articles. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class HelpArticleActivityTest {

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
    fun anArticleShowsItsTitleAndTheRelatedArticles() {
        val intent = Intent(app, HelpArticleActivity::class.java).putExtra("HELP_ARTICLE_ID_ARG", "A-100")
        val activity = Robolectric.buildActivity(HelpArticleActivity::class.java, intent).setup().get()

        val wanted = listOf("SIM-Karte aktivieren", "PIN und PUK", "Roaming im Ausland")
        waitUntil("the article and its related articles") { textsIn(activity.window.decorView).containsAll(wanted) }
    }
}
