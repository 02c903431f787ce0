package com.calbedex.android_sdk.ui.slider

import android.content.Intent
import android.os.Bundle
import app.calbedex.model.CachedWidget
import app.cytezo.CalbedexEnvironment
import app.slider.StoriesHolder
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.waitUntil
import com.calbedex.android_sdk.CyteZoEnv
import com.calbedex.android_sdk.db.CytezoDatabase
import cytezo.CytezoBackend
import javax.net.ssl.HttpsURLConnection
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import la.HttpClientFactory
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import repository.AdsSuccess
import repository.WidgetRepository
import com.calbedex.android_sdk.repository.widgetStoriesFlow

/** J63 story viewer: a story the widget opens is shown and, when the widget marks stories as seen, stored as seen; an unknown story closes the viewer. */
@RunWith(RobolectricTestRunner::class)
class StoryViewerActivityTest {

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

    /** The widget's stories loaded and handed to the viewer, as StoryOpenLambda does. */
    private fun openFromTheWidget(storyId: Long): StoryViewerActivity = runBlocking {
        HttpsURLConnection.setDefaultSSLSocketFactory(CytezoBackend.trustingContext().socketFactory)
        val environment = CalbedexEnvironment(RuntimeEnvironment.getApplication(), CyteZoEnv.EU)
        CalbedexEnvironment.instance = environment
        val baseUrl = backend.start(0)
        environment.sharedPrefs.edit().putString("BASE_URL", baseUrl).commit()
        HttpClientFactory.client.baseUrl = baseUrl
        val widget = WidgetRepository(1001L, null, environment.database).widgetStoriesFlow(1, 50).toList()
            .filterIsInstance<AdsSuccess>().last().data as CachedWidget
        StoriesHolder.stories = ArrayList(widget.stories)
        val data = Bundle().apply {
            putLong("widgetId", 1001L)
            putLong("id", storyId)
            putBoolean("item_mark_as_seen", true)
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), StoryViewerActivity::class.java).putExtra("data", data)
        Robolectric.buildActivity(StoryViewerActivity::class.java, intent).setup().get()
    }

    private fun seenIds() = runBlocking {
        CalbedexEnvironment.instance.database.storyDao().getStoryWithSingleSeen(1001L, "", "all").filter { it.isSeen }.map { it.story.id }
    }

    @Test
    fun anOpenedStoryIsStoredAsSeen() {
        val viewer = openFromTheWidget(2002L)

        assertFalse(viewer.isFinishing)
        waitUntil("the story to be stored as seen") { seenIds() == listOf(2002L) }
    }

    @Test
    fun anUnknownStoryClosesTheViewer() {
        val viewer = openFromTheWidget(9999L)

        waitUntil("the viewer to close") { viewer.isFinishing }
        assertFalse(seenIds().isNotEmpty())
    }
}
