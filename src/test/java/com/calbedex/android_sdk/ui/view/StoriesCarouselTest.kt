package com.calbedex.android_sdk.ui.view

import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.cytezo.CalbedexEnvironment
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.loggedInGateway
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.ui.core.MainPageActivity
import at.galvevio.android.meina1.ui.core.MeinA1Application
import at.galvevio.android.meina1.ui.main.DashboardFragment
import at.galvevio.android.meina1.viewsIn
import at.galvevio.android.meina1.waitUntil
import com.calbedex.android_sdk.db.CytezoDatabase
import com.calbedex.android_sdk.ui.slider.CyteZoHandlerActivity
import com.calbedex.android_sdk.ui.slider.StoryViewerActivity
import cytezo.CytezoBackend
import javax.net.ssl.HttpsURLConnection
import kotlinx.coroutines.runBlocking
import la.HttpClientFactory
import middleware.MiddlewareStandIn
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/**
 * The dashboard's stories row shows the configured widget's stories from the backend; its story tagged
 * auto_open opens once in the preview, by its handle; tapping a story opens the viewer, which stores it as seen.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h2400dp")
class StoriesCarouselTest {

    private val app = RuntimeEnvironment.getApplication() as MeinA1Application
    private val backend = CytezoBackend()
    private val defaultSocketFactory = HttpsURLConnection.getDefaultSSLSocketFactory()
    private lateinit var gateway: MiddlewareStandIn

    @After
    fun tearDown() {
        backend.stop()
        gateway.stop()
        HttpsURLConnection.setDefaultSSLSocketFactory(defaultSocketFactory)
        CalbedexEnvironment.instance.database.close()
        CytezoDatabase.instance = null
        resetApp()
    }

    private fun nextStarted(activity: MainPageActivity, what: String): Intent {
        lateinit var started: Intent
        waitUntil(what) {
            val next = shadowOf(activity).nextStartedActivity
            if (next != null) started = next
            next != null
        }
        return started
    }

    private fun pageOf(screen: android.app.Activity) =
        (screen.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0) as WebView

    private fun seenIds() = runBlocking {
        CalbedexEnvironment.instance.database.storyDao().getStoryWithSingleSeen(1001L, "", "all").filter { it.isSeen }.map { it.story.id }
    }

    private fun logInWithTheBackend(): String {
        HttpsURLConnection.setDefaultSSLSocketFactory(CytezoBackend.trustingContext().socketFactory)
        val baseUrl = backend.start(0)
        app.getSharedPreferences("cytezo-settings", 0).edit().putString("BASE_URL", baseUrl).commit()
        gateway = loggedInGateway(app)
        return baseUrl
    }

    @Test
    fun theStoriesRowShowsTheWidgetsStoriesAndATapOpensTheViewer() {
        val baseUrl = logInWithTheBackend()
        // the privacy overlay was closed today, so the dashboard's overlays leave the auto_open story its turn
        app.getSharedPreferences("PrivacyPreferences", 0).edit().putString("privacySettingImprovementTimeOut", DateTime.now().toString()).commit()

        val activity = Robolectric.buildActivity(MainPageActivity::class.java).setup().get()
        // the SDK's one HTTP client outlives a test: one made earlier in this JVM still names an older backend
        HttpClientFactory.client.baseUrl = baseUrl
        lateinit var stories: StoriesView
        waitUntil("the stories row") {
            val list = (activity.currentFragment as? DashboardFragment)?.view?.findViewById<RecyclerView>(R.id.dashboard_recycler_view)
            val row = viewsIn<StoriesView>(list).firstOrNull()
            if (row != null) stories = row
            row != null && stories.storiesAdapter.itemCount >= 3 && stories.recycler.childCount >= 3
        }
        assertEquals(listOf("Neue Tarife", "Roaming im Urlaub", "TV-Paket"), stories.storiesAdapter.stories.map { it.story.name })

        // the unseen auto_open story opens in the preview by its handle, with its page
        val previewIntent = nextStarted(activity, "the auto-opened story's preview")
        assertEquals(CyteZoHandlerActivity::class.java.name, previewIntent.component!!.className)
        val preview = Robolectric.buildActivity(CyteZoHandlerActivity::class.java, previewIntent).setup().get()
        waitUntil("the story's page") { shadowOf(pageOf(preview)).lastLoadedUrl != null }
        assertTrue(shadowOf(pageOf(preview)).lastLoadedUrl.endsWith("/pages/roaming"))
        assertEquals("2002", preview.handleChecksum)

        // a tap on the second story
        val item = stories.recycler.findViewHolderForAdapterPosition(1)!!.itemView as StoryItem
        val down = SystemClock.uptimeMillis()
        item.circleImageView.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        item.circleImageView.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, 10f, 10f, 0))
        val started = nextStarted(activity, "the story viewer")
        assertEquals(StoryViewerActivity::class.java.name, started.component!!.className)
        assertEquals(2002L, started.getBundleExtra("data")!!.getLong("id"))

        // the viewer shows that story's page from the backend and, as the widget marks stories as seen, stores it so
        val viewer = Robolectric.buildActivity(StoryViewerActivity::class.java, started).setup().get()
        assertFalse(viewer.isFinishing)
        assertTrue(shadowOf(pageOf(viewer)).lastLoadedUrl, shadowOf(pageOf(viewer)).lastLoadedUrl.endsWith("/pages/roaming"))
        waitUntil("the story to be stored as seen") { seenIds() == listOf(2002L) }

        // a story the widget doesn't hold closes the viewer, and a handle with no stored story the preview
        val unknown = Intent(started).putExtra("data", Bundle(started.getBundleExtra("data")).apply { putLong("id", 9999L) })
        val closedViewer = Robolectric.buildActivity(StoryViewerActivity::class.java, unknown).setup().get()
        waitUntil("the viewer to close") { closedViewer.isFinishing }
        assertEquals(listOf(2002L), seenIds())
        val noStory = Intent(previewIntent).putExtra("handle", "no-such-story")
        val closedPreview = Robolectric.buildActivity(CyteZoHandlerActivity::class.java, noStory).setup().get()
        waitUntil("the preview to close") { closedPreview.isFinishing }
    }

    @Test
    fun anUnseenStorysNewLabelSitsOnItsImageWithTheNameBelowTheImage() {
        val baseUrl = logInWithTheBackend()
        val activity = Robolectric.buildActivity(MainPageActivity::class.java).setup().get()
        HttpClientFactory.client.baseUrl = baseUrl
        lateinit var item: StoryItem
        waitUntil("the first story laid out") {
            val list = (activity.currentFragment as? DashboardFragment)?.view?.findViewById<RecyclerView>(R.id.dashboard_recycler_view)
            val row = viewsIn<StoriesView>(list).firstOrNull()?.recycler?.findViewHolderForAdapterPosition(0)?.itemView as? StoryItem
            if (row != null) item = row
            row != null && item.circleImageView.height > 0 && item.tvName.height > 0
        }
        // the widget sets the live label out and the new label in: the "NEW" label sits inside the image, the name below the image
        val label = viewsIn<TextView>(item).single { it.text == "NEW" }
        assertTrue("${label.top} < ${item.circleImageView.bottom}", label.top < item.circleImageView.bottom)
        assertTrue("${item.tvName.top} >= ${item.circleImageView.bottom}", item.tvName.top >= item.circleImageView.bottom)
    }
}
