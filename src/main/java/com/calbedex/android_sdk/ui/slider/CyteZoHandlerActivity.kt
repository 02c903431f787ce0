package com.calbedex.android_sdk.ui.slider

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.cytezo.CalbedexEnvironment
import app.slider.HideImageAnimationListener
import com.calbedex.android_sdk.shared.CyteZoURLPresentationBehaviour
import kotlinx.coroutines.launch
import la.HttpClient

/**
 * Shows the story whose handle came in the "handle" extra (PreviewStoryByHandleLauncher): its page,
 * with the "query_params" extra appended, under its poster. A handle with no stored story, or a
 * story without a page, closes the screen.
 */
class CyteZoHandlerActivity : StoryPageActivity() {

    /** The shown story's id, as text; null until the story is found. */
    var handleChecksum: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val handle = intent.getStringExtra("handle")
        if (handle == null || !CalbedexEnvironment.isInitialized()) {
            finish()
            return
        }
        showPage(CyteZoURLPresentationBehaviour.IN_APP_BROWSER) {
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
            showPoster(story)
            webView.loadUrl(HttpClient.appendQuery(url, queryParams))
        }
    }
}
