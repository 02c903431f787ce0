/*
 * Receives JSON action messages from web content through executeAction and routes each one to a
 * handler. The string is parsed at once, and then a coroutine on the shared main-thread scope
 * picks a branch by the top-level "action" field. Some branches call the abstract story callbacks
 * that subclasses must supply. Others call open hooks that do nothing unless overridden. Shopping,
 * analytics and generic story actions are forwarded to the environment listener as a type and a
 * data object. Storage and swipe messages read their arguments from the nested "data" object
 * through the private helpers.
 */
package com.calbedex.android_sdk.ui.slider

import android.webkit.JavascriptInterface

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.json.JSONObject

import app.cytezo.CalbedexEnvironment

abstract class CytezoJavaScriptInterface {
    /**
     * Combines the main dispatcher with its own Job, and executeAction launches every handler
     * here, so handlers run on the main thread rather than on the thread that called the bridge
     * method.
     */
    val scope = CoroutineScope(Dispatchers.Main + Job())

    /**
     * These open hooks are no-ops by default, so an action reaches a subclass only where the
     * subclass overrides its hook.
     */
    open fun onAdFailed(json: JSONObject) {}
    open fun onAdLoaded(json: JSONObject) {}
    open fun onShareStory(id: Long, link: String) {}
    open fun onStoryLoaded(json: JSONObject) {}

    open fun onStoryUnmuted(json: JSONObject) {}

    open fun onStoryMuted(json: JSONObject) {}

    open fun preventSwipe() {}

    open fun getStorage(storyId: Long, key: String) {}

    open fun setStorage(key: String, value: String) {}

    open fun clearStorage(key: String) {}

    /**
     * Every concrete subclass must implement these abstract callbacks, and executeAction calls
     * each one for its matching action.
     */
    abstract fun onStoryStarted(storyId: Long)

    abstract fun onStorySeen(json: JSONObject)

    abstract fun onStorySlideOpen(json: JSONObject)

    abstract fun onStoryClosed(json: JSONObject)

    abstract fun openNextStory()

    abstract fun openPrevStory()

    /**
     * The JavascriptInterface annotation exposes this method to page scripts, and a null message
     * is ignored.
     */
    @JavascriptInterface
    fun executeAction(response: String?) {
        if (response == null) return
        // Parsing happens on the calling thread before launch, so a malformed string throws
        // JSONException to the caller and no handler runs.
        val json = JSONObject(response)
        // A missing action becomes null, which matches no branch and ends in else.
        val action = if (json.has("action")) json.getString("action") else null
        scope.launch {
            when (action) {
                "SHOPPING_EVENT" -> {
                    // The event is sent only when data is an object that carries a string type,
                    // and that type becomes the listener's event name.
                    val data = if (json.has("data")) json.getJSONObject("data") else null
                    val type = if (data != null && data.has("type")) data.getString("type") else null
                    if (data != null && type != null) {
                        // fails if the SDK instance is not initialized
                        CalbedexEnvironment.instance.listener?.onEvent(type, data)
                    }
                }
                "OPEN_NEXT_STORY" -> {
                    openNextStory()
                }
                "OPEN_PREV_STORY" -> {
                    openPrevStory()
                }
                "STORY_ANALYTICS_EVENT" -> {
                    val data = if (json.has("data")) json.getJSONObject("data") else null
                    if (data != null) {
                        val action1 = if (data.has("action")) data.getString("action") else null
                        if (action1 != null) {
                            // Only story_started also notifies onStoryStarted, and it does so
                            // before the listener gets the event.
                            if (action1 == "story_started") {
                                data.opt("story_id")?.let {
                                    // The story_id may be a Long, an Int or a numeric String, so
                                    // 7, 7L and "7" all give 7L, while "abc" or 7.5 gives null;
                                    // onStoryStarted is then skipped, but the listener is still
                                    // called.
                                    when (it) {
                                        is Long -> it
                                        is Int -> it.toLong()
                                        is String -> it.toLongOrNull()
                                        else -> null
                                    }?.let { storyId -> onStoryStarted(storyId) }
                                }
                            }

                            // fails if the SDK instance is not initialized
                            CalbedexEnvironment.instance.listener?.onEvent(action1, data)
                        }
                    }
                }
                "STORY_ACTION" -> {
                    var data = if (json.has("data")) json.optJSONObject("data") else null
                    // Only a SHARE_STORY action whose nested data object exists reaches
                    // onShareStory and ends there; any other message falls through to the generic
                    // listener path below.
                    if (data?.get("type") == "SHARE_STORY") {
                        data = if (data.has("data")) data.optJSONObject("data") else null
                        if (data != null) {
                            val url = data.get("url") as String
                            // An Int, Long or numeric String id is used; a missing or other id becomes 0.
                            val storyId = data.optLong("id")
                            onShareStory(storyId, url)
                            return@launch
                        }
                    }
                    // Re-reads the top-level data, because data may have been replaced by the
                    // nested object above.
                    data = if (json.has("data")) json.getJSONObject("data") else null
                    val type = if (data != null && data.has("type")) data.getString("type") else null
                    if (data != null && type != null) {
                        // fails if the SDK instance is not initialized
                        CalbedexEnvironment.instance.listener?.onEvent(type, data)
                    }
                }
                "STORY_SEEN" -> {
                    // These branches pass the whole message, action field included, to their
                    // callback unchanged.
                    onStorySeen(json)
                }
                "STORY_CLOSED" -> {
                    onStoryClosed(json)
                }
                "AD_LOADED" -> {
                    onAdLoaded(json)
                }
                "STORAGE_SET" -> {
                    // A message without a data object is ignored; otherwise the key and value are
                    // read and setStorage is called.
                    getDataOrCrash(json)?.let {
                        val key = getStringValue(it, "key") ?: return@launch
                        val value = getStringValue(it, "value") ?: return@launch
                        setStorage(key, value)
                    }
                }
                "STORAGE_GET" -> {
                    getDataOrCrash(json)?.let {
                        val key = getStringValue(it, "key") ?: return@launch
                        // A missing storyId reads as 0 through optLong.
                        getStorage(getLongValue(it, "storyId"), key)
                    }
                }
                "STORAGE_CLEAR" -> {
                    getDataOrCrash(json)?.let {
                        val key = getStringValue(it, "key") ?: return@launch
                        clearStorage(key)
                    }
                }
                "AD_FAILED" -> {
                    onAdFailed(json)
                }
                "STORY_LOADED" -> {
                    onStoryLoaded(json)
                }
                "STORY_SLIDE_OPEN" -> {
                    onStorySlideOpen(json)
                }
                "STORY_UNMUTED" -> {
                    onStoryUnmuted(json)
                }
                "STORY_MUTED" -> {
                    onStoryMuted(json)
                }
                "PREVENT_SWIPE_ACTION" -> {
                    getDataOrCrash(json)?.let {
                        // Only a Boolean true triggers preventSwipe, so false, "true" or 1 leave
                        // swiping enabled.
                        it["value"]?.let { isTrue ->
                            if (isTrue == true) {
                                preventSwipe()
                            }
                        }
                    }
                }

                else -> {
                    // Unknown or missing actions reach no callback and no listener.
                    val text = json.toString()
                }
            }
        }

    }

    /**
     * Returns the data object, or null when the key is missing or holds a value that is not an
     * object.
     */
    private fun getDataOrCrash(json: JSONObject): JSONObject? {
        return if (json.has("data")) json.optJSONObject("data") else null
    }

    /**
     * For a missing key, optString returns an empty string rather than null.
     */
    private fun getStringValue(json: JSONObject, key: String): String? {
        return json.optString(key)
    }

    /**
     * optLong returns 0 for a missing or non-numeric value and converts numeric strings, so "12"
     * gives 12.
     */
    private fun getLongValue(json: JSONObject, key: String): Long {
        return json.optLong(key)
    }

}
