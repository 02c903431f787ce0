package com.calbedex.android_sdk

import android.app.Activity
import android.view.ViewGroup
import android.webkit.WebView
import app.cytezo.CalbedexEnvironment
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.waitUntil
import com.calbedex.android_sdk.db.CytezoDatabase
import com.calbedex.android_sdk.ui.slider.CyteZoHandlerActivity
import cytezo.CytezoBackend
import javax.net.ssl.HttpsURLConnection
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import la.HttpClientFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import repository.WidgetRepository
import com.calbedex.android_sdk.repository.widgetStoriesFlow

/** J63 preview by handle: a story named by its handle (as the dashboard's pending story) opens in the preview screen with its page. */
@RunWith(RobolectricTestRunner::class)
class PreviewStoryByHandleLauncherTest {

    private val backend = CytezoBackend()
    private val defaultSocketFactory = HttpsURLConnection.getDefaultSSLSocketFactory()
    private lateinit var activity: Activity

    @Before
    fun loadTheWidgetsStories() = runBlocking {
        HttpsURLConnection.setDefaultSSLSocketFactory(CytezoBackend.trustingContext().socketFactory)
        val environment = CalbedexEnvironment(RuntimeEnvironment.getApplication(), CyteZoEnv.EU)
        CalbedexEnvironment.instance = environment
        val baseUrl = backend.start(0)
        environment.sharedPrefs.edit().putString("BASE_URL", baseUrl).commit()
        HttpClientFactory.client.baseUrl = baseUrl
        WidgetRepository(1001L, null, environment.database).widgetStoriesFlow(1, 50).toList()
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        backend.stop()
        HttpsURLConnection.setDefaultSSLSocketFactory(defaultSocketFactory)
        CalbedexEnvironment.instance.database.close()
        CytezoDatabase.instance = null
        resetApp()
    }

    @Test
    fun aStoryNamedByItsHandleOpensWithItsPage() {
        PreviewStoryByHandleLauncher.INSTANCE.launch(activity, "roaming")

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(CyteZoHandlerActivity::class.java.name, started.component!!.className)
        val preview = Robolectric.buildActivity(CyteZoHandlerActivity::class.java, started).setup().get()
        val page = (preview.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0) as WebView
        waitUntil("the story's page") { shadowOf(page).lastLoadedUrl != null }
        assertTrue(shadowOf(page).lastLoadedUrl, shadowOf(page).lastLoadedUrl.endsWith("/pages/roaming"))
        assertEquals("2002", preview.handleChecksum)
    }

    @Test
    fun aHandleWithNoStoredStoryClosesThePreview() {
        PreviewStoryByHandleLauncher.INSTANCE.launch(activity, "no-such-story")

        val preview = Robolectric.buildActivity(CyteZoHandlerActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        waitUntil("the preview to close") { preview.isFinishing }
    }
}
