package at.galvevio.android.meina1.ui.support

import android.content.Intent
import at.galvevio.android.meina1.clickText
import at.galvevio.android.meina1.loggedInGateway
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.textsIn
import at.galvevio.android.meina1.ui.core.MeinA1Application
import at.galvevio.android.meina1.ui.core.SupportPageActivity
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

/** J54: the support page lists its categories (the 5G help category from AMI-GET at the stand-in); a tap opens its topics. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SupportFragmentTest {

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
    fun theCategoriesAreListedAndATapOpensTheTopics() {
        val activity = Robolectric.buildActivity(SupportPageActivity::class.java, Intent(app, SupportPageActivity::class.java))
            .setup().get()
        val page = activity.window.decorView

        waitUntil("the support categories") { "Hilfe & Support" in textsIn(page) }
        clickText(page, "Hilfe & Support")

        val topics = listOf("Datensicherung", "Benachrichtigungen", "Online-Sicherheit", "Daten wiederherstellen")
        waitUntil("the topics of the category") {
            activity.currentFragment is SupportTopicFragment && textsIn(page).containsAll(topics)
        }
    }
}
