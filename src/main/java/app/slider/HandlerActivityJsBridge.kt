/*
 * Routes page messages to the hosting activity. Exit, close and back each call d() on its
 * back-press dispatcher. Story open and request messages start coroutines on its lifecycleScope,
 * so they stop when the activity is destroyed. Progress messages save a page number with the
 * activity's checksum.
 */
package app.slider

import androidx.lifecycle.lifecycleScope
import com.calbedex.android_sdk.ui.slider.CyteZoHandlerActivity
import kotlinx.coroutines.launch
import org.json.JSONObject

internal class HandlerActivityJsBridge(
    private val activity: CyteZoHandlerActivity,
) : BaseJsBridge() {
    override fun onExit(json: JSONObject) {
        activity.onBackPressedDispatcher.d()
    }

    override fun onStoryRequested(storyId: Long) {
        activity.lifecycleScope.launch { fetchStory(storyId, activity) }
    }

    override fun onProgressUpdate(json: JSONObject) {
        val data: JSONObject? = if (json.has("data")) json.optJSONObject("data") else null
        val checksum = activity.handleChecksum ?: return
        val progress = data ?: return

        // "current" must hold a JSON Int. A missing "current" or any other type saves nothing.
        val current = progress.opt("current") as? Int ?: return
        // Example: {"data":{"current":3}} with a checksum set passes 3 and the checksum as a Long.
        StoryPlaybackStore.saveLastPage(current, checksum.toLong())
    }

    override fun onOpenStory(json: JSONObject) {
        val rawStoryId: Long? = if (json.has("story")) json.getLong("story") else null
        rawStoryId?.apply {
            activity.lifecycleScope.launch { loadStoryById(this@apply, activity) }
        }
    }

    override fun onClose() {
        activity.onBackPressedDispatcher.d()
    }

    override fun onBack() {
        activity.onBackPressedDispatcher.d()
    }
}
