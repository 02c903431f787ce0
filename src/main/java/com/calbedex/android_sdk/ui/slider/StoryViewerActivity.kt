package com.calbedex.android_sdk.ui.slider

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.cytezo.CalbedexEnvironment
import app.fenvilix.CalbedexWebViewClient
import app.sdk.media.ImageDownloader
import app.slider.StoriesHolder
import com.calbedex.android_sdk.shared.CyteZoURLPresentationBehaviour
import com.calbedex.android_sdk.ui.view.CytezoWebView
import com.calbedex.android_sdk.ui.view.StoryTracker
import com.calbedex.android_sdk.util.loadImage
import entity.SeenEntry
import entity.StoryEntity
import kotlinx.coroutines.launch
import la.HttpClient
import repository.WidgetRepository

/**
 * A story's page under its poster, which fades out (onLoaded) once the page has loaded; back goes
 * back in the page first.
 */
open class StoryPageActivity : AppCompatActivity() {

    lateinit var imageView: ImageView
    protected lateinit var webView: CytezoWebView

    @SuppressLint("SetJavaScriptEnabled")
    protected fun showPage(behaviour: CyteZoURLPresentationBehaviour, onLoaded: () -> Unit) {
        webView = CytezoWebView(this)
        imageView = ImageView(this).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            setBackgroundColor(CalbedexEnvironment.instance.blackColor)
        }
        setContentView(FrameLayout(this).apply {
            addView(webView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        })
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = CalbedexWebViewClient(this, behaviour, onLoaded)
    }

    protected suspend fun showPoster(story: StoryEntity) {
        (story.resizedPoster ?: story.originalPoster)?.takeIf { it.isNotEmpty() }?.let {
            ImageDownloader().loadImage(it, imageView, null)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (::webView.isInitialized && webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }
}

/**
 * The story viewer a widget opens (StoryOpenLambda): the "data" extra names the tapped story by
 * "id" among the widget's stories (StoriesHolder). Its page, with "query_params" appended, shows
 * under its poster; links open as "URL_PRESENTATION_BEHAVIOUR" says. With "item_mark_as_seen" the
 * story is stored as seen and the widget shows it so. An unknown story, or one without a page,
 * closes the screen.
 */
class StoryViewerActivity : StoryPageActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val data = intent.getBundleExtra("data")
        val story = data?.let { bundle -> StoriesHolder.stories.firstOrNull { it.story.id == bundle.getLong("id") } }?.story
        val url = story?.url
        if (data == null || url.isNullOrEmpty() || !CalbedexEnvironment.isInitialized()) {
            finish()
            return
        }
        val behaviour = data.getString("URL_PRESENTATION_BEHAVIOUR")
            ?.let { value -> CyteZoURLPresentationBehaviour.values().firstOrNull { it.value == value } }
            ?: CyteZoURLPresentationBehaviour.IN_APP_BROWSER
        showPage(behaviour) {
            imageView.animate().alpha(0f).withEndAction { imageView.visibility = View.GONE }
        }

        lifecycleScope.launch { showPoster(story) }
        webView.loadUrl(HttpClient.appendQuery(url, data.getString("query_params")))

        if (data.getBoolean("item_mark_as_seen")) {
            lifecycleScope.launch {
                val entry = SeenEntry(story.id)
                WidgetRepository(data.getLong("widgetId"), null, CalbedexEnvironment.instance.database).saveSnapshots(entry)
                StoryTracker.trackSeen(entry)
            }
        }
    }
}
