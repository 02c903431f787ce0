/*
 * Routes messages from the story web page, by their type string, either to a bridge method or to
 * SdkEnvironment's listener. Most types hand the whole JSON to one bridge method. Payload types
 * first read fields from the nested data object. Anything unrecognised, including a null type,
 * ends in onUnhandledEvent.
 */
package com.calbedex.android_sdk.ui.slider

import core.SdkEnvironment
import org.json.JSONObject
import app.slider.BaseJsBridge

fun bridgeEventDispatchCoroutine(type: String?, bridge: BaseJsBridge, json: JSONObject) {
    when (type) {
        "STORY_LOAD_STARTED" -> bridge.onWidgetReady(json)
        "STORY_LOADED" -> bridge.onPageLoaded(json)
        "STORY_MUTED" -> bridge.onEventReceived(json)
        "STORY_UNMUTED" -> bridge.onAdRewarded(json)
        "STORY_SLIDE_OPEN" -> bridge.onProgressUpdate(json)
        "PREVENT_SWIPE_ACTION" -> {
            // Only a Boolean true value calls onLoadingFinished; other values do nothing, and
            // JSONObject.get throws if data has no value.
            val data = json.optJSONObject("data")
            val value = data?.get("value")
            when (value) {
                true -> bridge.onLoadingFinished()
            }
        }
        "SHOPPING_EVENT" -> {
            // The event is dropped when data or its type is absent; a data entry that is not an
            // object throws.
            val data = if (json.has("data")) json.getJSONObject("data") else null
            if (data != null) {
                val tracked = if (data.has("type")) data.getString("type") else null
                if (tracked != null) {
                    SdkEnvironment.instance.listener?.onEvent(tracked, data)
                }
            }
        }
        "AD_FAILED" -> bridge.onMessage(json)
        "AD_LOADED" -> bridge.onCustomEvent(json)
        "STORY_CLOSED" -> bridge.onExit(json)
        "OPEN_NEXT_STORY" -> bridge.onClose()
        "OPEN_PREV_STORY" -> bridge.onBack()
        "STORY_SEEN" -> bridge.onOpenStory(json)
        "STORAGE_GET" -> {
            val data = json.optJSONObject("data")
            // optString gives an empty string for a missing key, so this returns only when data is
            // absent; storyId defaults to 0.
            val key = data?.optString("key") ?: return
            val id = data.optLong("storyId")
            bridge.onStoryKey(id, key)
        }
        "STORAGE_SET" -> {
            // As with STORAGE_GET, only a missing data object stops the call; an absent key or
            // value arrives as an empty string.
            val data = json.optJSONObject("data")
            val key = data?.optString("key") ?: return
            val value = data.optString("value") ?: return
            bridge.onSetValue(key, value)
        }
        "STORAGE_CLEAR" -> {
            val data = json.optJSONObject("data")
            val key = data?.optString("key") ?: return
            bridge.onKeyEvent(key)
        }
        "STORY_ANALYTICS_EVENT" -> {
            val data = if (json.has("data")) json.getJSONObject("data") else null
            if (data != null) {
                val action = if (data.has("action")) data.getString("action") else null
                if (action != null) {
                    // story_id may be a Long, an Int or a numeric String: "42" becomes 42L, while
                    // "abc" or a Double gives null and skips onStoryRequested.
                    if (action == "story_started") {
                        val id = data.opt("story_id")
                        val longId: Long? = when (id) {
                            is Long    -> id
                            is Int     -> id.toLong()
                            is String  -> id.toLongOrNull()
                            else       -> null
                        }
                        if (longId != null) bridge.onStoryRequested(longId)
                    }
                    // Every action, story_started included, still reaches the listener.
                    SdkEnvironment.instance.listener?.onEvent(action, data)
                }
            }
        }
        "STORY_ACTION" -> {
            val data = json.optJSONObject("data")
            if (data != null) {
                // data["type"] uses JSONObject.get, which throws when type is missing.
                when (data["type"]) {
                    "SHARE_STORY" -> {
                        val shareData = data.optJSONObject("data")
                        if (shareData != null) {
                            // A url that is missing or not a String throws here.
                            val url = shareData.get("url") as String
                            val id = shareData.get("id")
                            // Only an Int id is kept, so 7 becomes 7L; a Long or String id becomes
                            // 0L.
                            val linkId: Long = when (id) {
                                is Int  -> id.toLong()
                                else    -> 0L
                            }
                            bridge.onLinkOpened(linkId, url)
                            // Returning keeps a handled share from also reaching the listener
                            // below.
                            return
                        }
                    }
                }
            }
            // Other action types, and a SHARE_STORY without nested data, go to the listener under
            // their type.
            val legacyData = if (json.has("data")) json.getJSONObject("data") else null
            if (legacyData != null) {
                val tracked = if (legacyData.has("type")) legacyData.getString("type") else null
                if (tracked != null) {
                    SdkEnvironment.instance.listener?.onEvent(tracked, legacyData)
                }
            }
        }

        else -> {
            bridge.onUnhandledEvent(json)
        }
    }
}
