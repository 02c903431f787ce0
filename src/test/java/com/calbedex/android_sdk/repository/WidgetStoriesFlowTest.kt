package com.calbedex.android_sdk.repository

import at.galvevio.android.meina1.resetApp
import app.calbedex.model.CachedWidget
import app.cytezo.CalbedexEnvironment
import com.calbedex.android_sdk.CyteZoEnv
import com.calbedex.android_sdk.db.CytezoDatabase
import cytezo.CytezoBackend
import javax.net.ssl.HttpsURLConnection
import la.HttpClientFactory
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import repository.AdsSuccess
import repository.WidgetRepository

/** The carousel's widget loads its stories from the backend (HTTPS) and they land in the Room cache. */
@RunWith(RobolectricTestRunner::class)
class WidgetStoriesFlowTest {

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

    /** The SDK's environment, its stories backend started and named as the app's settings name it. */
    private fun environmentOnTheBackend(): CalbedexEnvironment {
        HttpsURLConnection.setDefaultSSLSocketFactory(CytezoBackend.trustingContext().socketFactory)
        val environment = CalbedexEnvironment(RuntimeEnvironment.getApplication(), CyteZoEnv.EU)
        CalbedexEnvironment.instance = environment
        val baseUrl = backend.start(0)
        environment.sharedPrefs.edit().putString("BASE_URL", baseUrl).commit()
        // the SDK's one HTTP client outlives a test: one made earlier in this JVM still names an older backend
        HttpClientFactory.client.baseUrl = baseUrl
        return environment
    }

    @Test
    fun widgetStoriesLoadFromTheBackendIntoTheCache() = runBlocking {
        val environment = environmentOnTheBackend()

        // as StoriesView.startWidget: page 1, 50 a page
        val emitted = WidgetRepository(1001L, null, environment.database).widgetStoriesFlow(1, 50).toList()

        val loaded = emitted.filterIsInstance<AdsSuccess>().last().data as CachedWidget
        assertEquals(listOf("neue-tarife", "roaming", "tv-paket"), loaded.stories.map { it.story.handle })
        val cached = environment.database.storyDao().getStoryWithSingleSeen(1001L, "", "all")
        assertEquals(listOf(2001L, 2002L, 2003L), cached.map { it.story.id }.sorted())
        assertEquals(1001L, environment.database.widgetDao().getCachedWidget(1001L, "", "all", "YOUR_ACCOUNT_ID")!!.widget.id)
    }

    @Test
    fun aLaterPageStoresItsWidgetWithItsStories() = runBlocking {
        val environment = environmentOnTheBackend()

        // as StoriesView.startWidget for the next page: page 2, 2 a page, so it holds the third story
        val emitted = WidgetRepository(1001L, null, environment.database).widgetStoriesFlow(2, 2).toList()

        val loaded = emitted.filterIsInstance<AdsSuccess>().last().data as CachedWidget?
        assertEquals(listOf("tv-paket"), loaded?.stories?.map { it.story.handle })
        assertEquals(1001L, environment.database.widgetDao().getCachedWidget(1001L, "", "all", "YOUR_ACCOUNT_ID")?.widget?.id)
    }
}
