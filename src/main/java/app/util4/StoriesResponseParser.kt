/*
 * Turns a stories JSON payload into a StoriesResponse made of an optional widget, a list of
 * stories and an optional config. parseStoriesResponse walks the "stories" array and hands each
 * element to parseStory. parseStory reads every field with a default, so missing keys rarely fail,
 * but a field present with the wrong type still throws. The abstract StoriesResponseParser is a
 * listener whose subclasses must supply refresh, and it has no-op hooks for errors and events.
 */
package app.util4

import android.net.Uri
import app.sdk.media.AttributeUtils
import app.sdk.media.JsonOptExtractor
import com.calbedex.android_sdk.network.model.ItemFontFamily
import com.calbedex.android_sdk.network.model.StoriesResponse
import com.calbedex.android_sdk.network.model.Story
import com.calbedex.android_sdk.network.model.Widget
import com.calbedex.android_sdk.network.model.WidgetBaseTemplate
import com.calbedex.android_sdk.network.model.WidgetBaseTemplateParser
import com.calbedex.android_sdk.network.model.WidgetJsonParser
import com.calbedex.android_sdk.shared.StoryType
import org.json.JSONException
import org.json.JSONObject
import java.util.ArrayList
import java.util.Date

fun Uri?.isMediaUri(): Boolean {
    // Both scheme and authority must match; a null Uri gives false.
    return this?.scheme == "content" && this?.authority == "media"
}

fun parseStoriesResponse(json: JSONObject): StoriesResponse {
    val widgetJson = JsonOptExtractor.optJsonObject("widget", json)
    val widget: Widget? = WidgetJsonParser(widgetJson)
    // getJSONArray throws JSONException when "stories" is absent or not an array, so the whole
    // parse fails in that case.
    val storiesJson = json.getJSONArray("stories")
    val stories = ArrayList<Story>()
    if (storiesJson != null) {
        for (i in 0 until storiesJson.length()) {
            val storyJson = storiesJson.getJSONObject(i)
            // Each element must be a JSON object, or getJSONObject throws.
            stories.add(parseStory(storyJson!!))
        }
    }
    val config: WidgetBaseTemplate? =
        WidgetBaseTemplateParser(
            JsonOptExtractor.optJsonObject("config", json),
        )

    return StoriesResponse(
        widget,
        stories,
        config,
    )
}

fun parseStory(json: JSONObject): Story {
    // The has-then-get pattern gives a default for a missing key but throws if the key holds a
    // value of the wrong type.
    val id = if (json.has("id")) json.getLong("id") else 0L
    val handle = if (json.has("handle")) json.getString("handle") else ""
    val name = if (json.has("name")) json.getString("name") else ""
    val tags = json.optJSONArray("tags")?.let {
        buildList { for (i in 0 until it.length()) add(it.optString(i)) }
    } ?: listOf()
    val contentType = JsonOptExtractor.optString(json, "contentType", "")!!

    val video = JsonOptExtractor.optString(json, "url", "")!!
    val isLive = JsonOptExtractor.optBoolean("live", json, false)
    val originalPoster = JsonOptExtractor.optString(json, "original_poster", null)
    // When "resized_poster" is missing, the original poster URL is used in its place.
    val resizedPoster = JsonOptExtractor.optString(json, "resized_poster", originalPoster)
    val thumbnailImage = JsonOptExtractor.optString(json, "thumbnail", null)
    val posterPortraitImage = JsonOptExtractor.optString(json, "poster_portrait", null)
    val posterLandscapeImage = JsonOptExtractor.optString(json, "poster_landscape", null)
    val posterSquareImage = JsonOptExtractor.optString(json, "poster_square", null)
    val landingPageUrl = JsonOptExtractor.optString(json, "content", null)
    val deepLink = JsonOptExtractor.optString(json, "deeplink", null)
    val isPublished = JsonOptExtractor.optBoolean("published", json, false)
    // A missing date stays null, while a date that fails to parse becomes the current time.
    val publishDate =
        JsonOptExtractor.optString(json, "published_at", null)?.let {
            try {
                AttributeUtils.DATE_FORMAT.parse(it)!!
            } catch (e: Exception) {
                Date()
            }
        }
    val updateAt = JsonOptExtractor.optLong("updated_at", json)
    // StoryType.valueOf throws IllegalArgumentException when the string is not the exact name of a
    // constant.
    val storyType = JsonOptExtractor.optString(json, "storyType", StoryType.DEFAULT.toString())!!
    // isNull is true both for a missing key and for JSON null, and both give a null position.
    val photoPosition = if (json.isNull("position")) null else json.getInt("position")
    val totalDuration = if (json.has("totalDuration")) json.getDouble("totalDuration") else 0.0

    // "poster_video" holds an object encoded as a string. A URL results only when "enabled" is
    // true and "src" is non-empty, and malformed JSON yields null.
    val posterVideo =
        try {
            val posterVideoStr = json.optString("poster_video", "")
            if (posterVideoStr.isEmpty()) {
                null
            } else {
                val posterVideoJson = JSONObject(posterVideoStr)
                val spervideoEnabled = posterVideoJson.optBoolean("enabled", false)
                if (spervideoEnabled) {
                    val superVideoUrl = posterVideoJson.optString("src", "")
                    superVideoUrl.ifEmpty { null }
                } else {
                    null
                }
            }
        } catch (e: JSONException) {
            null
        }
    return Story(
        id,
        handle,
        name,
        tags,
        contentType,
        video,
        isLive,
        originalPoster,
        resizedPoster,
        thumbnailImage,
        posterPortraitImage,
        posterLandscapeImage,
        posterSquareImage,
        landingPageUrl,
        deepLink,
        isPublished,
        publishDate,
        Date(updateAt),
        StoryType.valueOf(storyType),
        photoPosition,
        totalDuration,
        posterVideo,
    )
}

/**
 * Missing keys become empty strings, and only a null object returns null.
 */
fun parseItemFontFamily(json: JSONObject?): ItemFontFamily? {
    if (json != null) {
        val family = if (json.has("family")) json.getString("family") else ""
        val type = if (json.has("type")) json.getString("type") else ""
        if (family != null && type != null) {
            val id = if (json.has("id")) json.getString("id") else ""
            return ItemFontFamily(family, type, id)
        }
    }
    return null
}

/**
 * Subclasses must implement refresh, and may override onError and onEvent, which do nothing by
 * default.
 */
abstract class StoriesResponseParser {
    abstract fun refresh()

    /** Told of request and parse errors; listeners that don't care keep this default. */
    open fun onError(report: app.cytezo.ErrorReport) {}

    /** Told of the story page's shopping and analytics events and story actions, by their type or action. */
    open fun onEvent(type: String, data: JSONObject) {}
}
