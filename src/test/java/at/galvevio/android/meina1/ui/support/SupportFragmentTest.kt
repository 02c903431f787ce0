package at.galvevio.android.meina1.ui.support

import android.graphics.Rect
import android.view.View
import android.widget.Button
import android.widget.TextView
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.clickText
import at.galvevio.android.meina1.loggedInGateway
import at.galvevio.android.meina1.netperform.FakeAndroidKeyStore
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

/** The More page's help row opens the support page with its categories (the 5G help category from AMI-GET at the stand-in); a tap opens its topics, the back arrow leads back to the categories; a topic's page shows its lines below the arrow, one below another. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h2400dp")
class SupportFragmentTest {

    private val app = RuntimeEnvironment.getApplication() as MeinA1Application
    private lateinit var gateway: MiddlewareStandIn

    @Before
    fun logIn() {
        // The More list's fingerprint row asks the credential store, which opens the Android key store.
        FakeAndroidKeyStore.install()
        gateway = loggedInGateway(app)
    }

    @After
    fun tearDown() {
        gateway.stop()
        resetApp()
    }

    @Test
    fun theCategoriesAreListedAndATapOpensTheTopics() {
        // A data file as the daily guided-contact download leaves it in the file cache: a category, its topic with a highlighted action (with a text link), a plain one and a contact action (hotline, chat).
        app.openFileOutput("https://cdn.support.example/m/resources/data/vertrag.json".hashCode().toString(), 0).use {
            it.write("""{"categories":{"rechnung":{"name":"Rechnung","topics":{"lesen":{"name":"Rechnung lesen",
                "actions":[{"type":"INFO","name":"So lesen Sie Ihre Rechnung","description":"Alle Posten erklärt.","highlighted":true,
                "links":[{"name":"Rechnung online ansehen","url":"https://www.example/rechnung"}]}
                ,{"type":"INFO","name":"Rechnung per E-Mail","description":"Jeden Monat im Postfach."}
                ,{"type":"K1","links":[{"type":"hotline","urls":[{"name":"Service-Hotline","name_sub":"Mo–Fr 8–18 Uhr","text1":"","text2":"0800 664 100","url":"tel:0800664100","urlapp":""}]},
                    {"type":"chat","urls":[{"name":"Online-Chat","text1":"","text2":"Chat starten","url":"https://chat.support.example/","urlapp":""}]}]}
                ]}}}}}""".toByteArray())
        }
        val main = Robolectric.buildActivity(MainPageActivity::class.java).setup().get()
        val help = app.getString(R.string.help_title)
        clickText(openMorePage(main, help).view, help)
        val activity = startedActivity(main, SupportPageActivity::class.java)
        val page = activity.window.decorView

        waitUntil("the support categories") { "Hilfe & Support" in textsIn(page) }
        // The category's name takes room in its row, beside its icon rather than under it.
        val name = viewsIn<TextView>(page).first { it.text.toString() == "Hilfe & Support" }
        val icon = page.findViewById<View>(R.id.list_row_icon)!!
        assertTrue(name.width > 0)
        assertTrue(IntArray(2).also(name::getLocationInWindow)[0] > IntArray(2).also(icon::getLocationInWindow)[0] + icon.width)
        // The page keeps its title on screen and shows its close button, which closes it.
        assertTrue(page.findViewById<View>(R.id.support_toolbar_title)!!.isShown &&
            IntArray(2).also(page.findViewById<View>(R.id.support_toolbar_title)!!::getLocationInWindow)[1] >= 0)
        val close = page.findViewById<View>(R.id.support_toolbar_close)!!
        assertTrue(close.isShown && close.width > 0 && close.height > 0)
        clickText(page, "Hilfe & Support")

        val topics = listOf("Datensicherung", "Benachrichtigungen", "Online-Sicherheit", "Daten wiederherstellen")
        waitUntil("the topics of the category") {
            activity.currentFragment is SupportTopicFragment && textsIn(page).containsAll(topics)
        }
        // The back arrow is shown and leads back to the categories.
        val back = page.findViewById<View>(R.id.support_toolbar_back)!!
        assertTrue(back.isShown && back.width > 0)
        back.performClick()
        waitUntil("the categories again") { activity.currentFragment is SupportFragment && "Hilfe & Support" in textsIn(page) }
        clickText(page, "Rechnung")
        waitUntil("the category's topic") { activity.currentFragment is SupportTopicFragment && "Rechnung lesen" in textsIn(page) }
        clickText(page, "Rechnung lesen")
        waitUntil("the topic's page") { activity.currentFragment is SupportTopicFragment2 && "Alle Posten erklärt." in textsIn(page) }
        fun rect(v: View) = IntArray(2).also(v::getLocationInWindow).let { Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) }
        fun line(text: String) = viewsIn<TextView>(page).first { it.text.toString() == text }
        val (arrow, title, text) = listOf(back, line("So lesen Sie Ihre Rechnung"), line("Alle Posten erklärt.")).map(::rect)
        assertTrue("$arrow $title $text", title.height() > 0 && title.top >= arrow.bottom && text.top >= title.bottom)
        // The second action stands below the first, its texts readable, one below the other.
        val (title2, text2) = listOf(line("Rechnung per E-Mail"), line("Jeden Monat im Postfach.")).map(::rect)
        assertTrue("$text $title2 $text2", title2.width() > 0 && text2.width() > 0 && title2.top >= text.bottom && text2.top >= title2.bottom)
        // The action's text link is shown, with no empty, unlabelled button under it.
        assertTrue(textsIn(page).any { it.startsWith("Rechnung online ansehen") })
        assertTrue(viewsIn<Button>(page).all { it.text.isNotBlank() })
        // The topic's contact rows show the hotline's name, hours and number, then the chat's name and link, each with room and one below another.
        val contact = listOf("Service-Hotline", "Mo–Fr 8–18 Uhr", "0800 664 100", "Online-Chat", "Chat starten")
            .map { t -> rect(viewsIn<TextView>(page).first { it.isShown && it.text.startsWith(t) }) }
        assertTrue("$contact", contact.all { it.width() > 0 } && contact.zipWithNext().all { (a, b) -> b.top >= a.bottom })
        waitUntil("the page closed") { if (!activity.isFinishing) close.performClick(); activity.isFinishing }
    }
}
