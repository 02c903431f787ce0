/*
 * Receives JSON messages from a WebView page and dispatches them by their "action" field to
 * overridable callbacks. executeAction parses the text on the calling thread, then launches the
 * dispatch on the main thread, so every callback runs there. Messages whose action is missing or
 * not listed go to onMessage, while several listed actions are accepted and dropped.
 */
package app.slider

import android.webkit.JavascriptInterface
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.json.JSONObject

abstract class BaseJsBridge {
    /**
     * The main dispatcher moves each callback off the thread that calls JavaScript interface
     * methods, and SupervisorJob keeps one failed child from cancelling the scope for later
     * messages.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    @JavascriptInterface
    fun executeAction(jsonString: String?) {
        // A null string is ignored. Text that is not a JSON object makes the constructor throw
        // before anything is launched.
        jsonString?.let { incoming ->
            val json = JSONObject(incoming)
            val action = if (json.has("action")) json.getString("action") else null
            scope.launch {
                when (action) {
                    "openStory" -> onOpenStory(json)
                    "requestStory" -> {
                        // A requestStory message without a "story" field does nothing;
                        // {"action":"requestStory","story":7} calls onStoryRequested(7).
                        val rawStoryId: Long? = if (json.has("story")) json.getLong("story") else null
                        rawStoryId?.let { storyId ->
                            onStoryRequested(storyId)
                        }
                    }
                    "exit" -> onExit(json)
                    "eventReceived" -> onEventReceived(json)
                    "onPageLoaded" -> onPageLoaded(json)
                    "onWidgetReady" -> onWidgetReady(json)
                    "openLink" -> {}
                    "onClose" -> onClose()
                    "onReset" -> onReset()
                    "onBack" -> onBack()
                    "onKeyEvent" -> {}
                    "onStoryKey" -> {}
                    "updateProgress" -> onProgressUpdate(json)
                    "onSetValue" -> {}
                    "onCustomEvent" -> onCustomEvent(json)
                    else -> onMessage(json)
                }
            }
        }
    }

    open fun onMessage(json: JSONObject) {}

    open fun onCustomEvent(json: JSONObject) {}

    abstract fun onClose()

    abstract fun onBack()

    open fun onReset() {}

    open fun onLinkOpened(
        storyId: Long,
        url: String,
    ) {}

    open fun onKeyEvent(key: String) {}

    open fun onStoryKey(
        storyId: Long,
        key: String,
    ) {}

    open fun onSetValue(
        key: String,
        value: String,
    ) {}

    abstract fun onExit(json: JSONObject)

    open fun onPageLoaded(json: JSONObject) {}

    open fun onWidgetReady(json: JSONObject) {}

    abstract fun onOpenStory(json: JSONObject)

    abstract fun onStoryRequested(storyId: Long)

    abstract fun onProgressUpdate(json: JSONObject)

    open fun onEventReceived(json: JSONObject) {}
}
