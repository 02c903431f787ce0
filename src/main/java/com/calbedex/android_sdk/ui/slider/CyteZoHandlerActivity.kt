package com.calbedex.android_sdk.ui.slider

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.cytezo.CalbedexEnvironment
import app.fenvilix.CalbedexWebViewClient
import app.sdk.media.ImageDownloader
import app.slider.HideImageAnimationListener
import com.calbedex.android_sdk.shared.CyteZoURLPresentationBehaviour
import com.calbedex.android_sdk.ui.view.CytezoWebView
import com.calbedex.android_sdk.util.loadImage
import kotlinx.coroutines.launch
import la.HttpClient
import repository.WidgetRepository

/**
 * Shows the story whose handle came in the "handle" extra (PreviewStoryByHandleLauncher): its page,
 * with the "query_params" extra appended, under its poster, which fades out once the page has
 * loaded. A handle with no stored story, or a story without a page, closes the screen.
 */
class CyteZoHandlerActivity : AppCompatActivity() {

    lateinit var imageView: ImageView
    private lateinit var webView: CytezoWebView

    /** The shown story's id, as text; null until the story is found. */
    var handleChecksum: String? = null

    val storiesRepository: WidgetRepository by lazy {
        WidgetRepository(null, null, CalbedexEnvironment.instance.database)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val handle = intent.getStringExtra("handle")
        if (handle == null || !CalbedexEnvironment.isInitialized()) {
            finish()
            return
        }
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
        webView.webViewClient = CalbedexWebViewClient(this, CyteZoURLPresentationBehaviour.IN_APP_BROWSER) {
            imageView.animate().alpha(0f).setListener(HideImageAnimationListener(this))
        }

        val queryParams = intent.getStringExtra("query_params")
        lifecycleScope.launch {
            val story = CalbedexEnvironment.instance.database.storyDao().getStoryByHandle(handle)?.story
            val url = story?.url
            if (story == null || url.isNullOrEmpty()) {
                finish()
                return@launch
            }
            handleChecksum = story.id.toString()
            (story.resizedPoster ?: story.originalPoster)?.takeIf { it.isNotEmpty() }?.let {
                ImageDownloader().loadImage(it, imageView, null)
            }
            webView.loadUrl(HttpClient.appendQuery(url, queryParams))
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (::webView.isInitialized && webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }
}
