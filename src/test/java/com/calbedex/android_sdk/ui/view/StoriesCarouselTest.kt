// Parked: RecyclerView 1.3.2 needs androidx.customview:customview-poolingcontainer:1.0.0 (AAR) at run time, which pom.xml lacks; with that artifactItem added, rename this file to .kt (it passes).
package com.calbedex.android_sdk.ui.view

import android.app.Activity
import android.os.Looper
import android.view.ViewGroup
import android.webkit.WebView
import app.cytezo.CalbedexEnvironment
import at.galvevio.android.meina1.resetApp
import com.calbedex.android_sdk.CyteZoEnv
import com.calbedex.android_sdk.db.CytezoDatabase
import com.calbedex.android_sdk.ui.slider.StoryViewerActivity
import cytezo.CytezoBackend
import javax.net.ssl.HttpsURLConnection
import la.HttpClientFactory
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

/** J63: the dashboard's stories carousel shows the widget's stories from the backend; tapping one opens the viewer. */
@RunWith(RobolectricTestRunner::class)
class StoriesCarouselTest {

    private val backend = CytezoBackend()
    private val defaultSocketFactory = HttpsURLConnection.getDefaultSSLSocketFactory()

    @After
    fun tearDown() {
        backend.stop()
        HttpsURLConnection.setDefaultSSLSocketFactory(defaultSocketFactory)
        CalbedexEnvironment.instance.database.close()
        CytezoDatabase.instance = null
        resetApp()
    }

    @Test
    fun carouselShowsTheWidgetsStoriesAndOpensTheViewer() {
        HttpsURLConnection.setDefaultSSLSocketFactory(CytezoBackend.trustingContext().socketFactory)
        val environment = CalbedexEnvironment(RuntimeEnvironment.getApplication(), CyteZoEnv.EU)
        CalbedexEnvironment.instance = environment
        val baseUrl = backend.start(0)
        environment.sharedPrefs.edit().putString("BASE_URL", baseUrl).commit()
        // the SDK's one HTTP client outlives a test: one made earlier in this JVM still names an older backend
        HttpClientFactory.client.baseUrl = baseUrl

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val storiesView = StoriesView(activity, Robolectric.buildAttributeSet().build())
        activity.setContentView(storiesView)
        // as DashboardAdapter binds the stories row
        storiesView.setWidgetId(1001L)
        storiesView.startWidget(1)

        val deadline = System.currentTimeMillis() + 15_000
        while (storiesView.storiesAdapter.itemCount < 3 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Neue Tarife", "Roaming im Urlaub", "TV-Paket"), storiesView.storiesAdapter.stories.map { it.story.name })
        assertEquals(3, storiesView.recycler.childCount)

        // a tap on the second story, as StoryTouchListener hands it on
        val item = storiesView.recycler.findViewHolderForAdapterPosition(1)!!.itemView as StoryItem
        storiesView.storiesAdapter.onClick.invoke(storiesView.storiesAdapter.stories[1], 1, item)

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(StoryViewerActivity::class.java.name, started.component!!.className)
        assertEquals(2002L, started.getBundleExtra("data")!!.getLong("id"))

        // the viewer shows that story's page from the backend
        val viewer = Robolectric.buildActivity(StoryViewerActivity::class.java, started).setup().get()
        assertFalse(viewer.isFinishing)
        val page = (viewer.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0) as WebView
        assertTrue(shadowOf(page).lastLoadedUrl, shadowOf(page).lastLoadedUrl.endsWith("/pages/roaming"))
    }
}
