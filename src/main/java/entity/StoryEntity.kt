/*
 * Holds one story's fields as a data class; only constructor properties feed the generated equals,
 * hashCode, toString and copy.
 */
package entity

import com.calbedex.android_sdk.shared.StoryType
import java.util.Date

data class StoryEntity constructor(val id: Long, val widgetId: Long, val internalTags: String, val tags: List<String>, val contentType: String, val handle: String?, val name: String?, val url: String?, val live: Boolean?, val originalPoster: String?, val resizedPoster: String?, val thumbnail: String?, val posterPortrait: String?, val posterLandscape: String?, val posterSquare: String?, val content: String?,val deeplink: String?, val published: Boolean?, val publishedAt: Date?, val updatedAt: Date?, val storyType: StoryType?, val position: Int?, val totalDuration: Double?, val posterVideo: String?) {

    /**
     * Starts empty and, being declared in the body, is left out of equality and copies.
     */
    val items = arrayListOf<Any>();
}
