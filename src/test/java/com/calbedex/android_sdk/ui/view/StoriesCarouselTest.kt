package com.calbedex.android_sdk.ui.view

import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewGroup
import android.webkit.WebView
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
import com.calbedex.android_sdk.ui.slider.StoryViewerActivity
import cytezo.CytezoBackend
import javax.net.ssl.HttpsURLConnection
import la.HttpClientFactory
import middleware.MiddlewareStandIn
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

/** J63: the dashboard's stories row shows the configured widget's stories from the backend; tapping one opens the viewer. */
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

    @Test
    fun theStoriesRowShowsTheWidgetsStoriesAndATapOpensTheViewer() {
        HttpsURLConnection.setDefaultSSLSocketFactory(CytezoBackend.trustingContext().socketFactory)
        val baseUrl = backend.start(0)
        app.getSharedPreferences("cytezo-settings", 0).edit().putString("BASE_URL", baseUrl).commit()
        gateway = loggedInGateway(app)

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

        // a tap on the second story
        val item = stories.recycler.findViewHolderForAdapterPosition(1)!!.itemView as StoryItem
        val down = SystemClock.uptimeMillis()
        item.circleImageView.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        item.circleImageView.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, 10f, 10f, 0))
        lateinit var started: android.content.Intent
        waitUntil("the story viewer") {
            val next = shadowOf(activity).nextStartedActivity
            if (next != null) started = next
            next != null
        }
        assertEquals(StoryViewerActivity::class.java.name, started.component!!.className)
        assertEquals(2002L, started.getBundleExtra("data")!!.getLong("id"))

        // the viewer shows that story's page from the backend
        val viewer = Robolectric.buildActivity(StoryViewerActivity::class.java, started).setup().get()
        assertFalse(viewer.isFinishing)
        val page = (viewer.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0) as WebView
        assertTrue(shadowOf(page).lastLoadedUrl, shadowOf(page).lastLoadedUrl.endsWith("/pages/roaming"))
    }
}
