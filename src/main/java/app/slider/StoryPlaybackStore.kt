/*
 * Call setStory first: until then getPageParam returns null, and saveLastPage does nothing. The
 * store remembers which slides of the current story were requested in this process and the last
 * page for each slide. Saved pages are written as JSON under a key built from the story id.
 */
package app.slider

import app.cytezo.CalbedexEnvironment
import com.calbedex.android_sdk.shared.StoryPlaybackBehaviour
import com.calbedex.android_sdk.ui.slider.StoriesPresentedState
import org.json.JSONObject

/** Picks the page parameter for a story from the playback behaviour and persists the last presented slides to SharedPreferences. */
internal object StoryPlaybackStore {
    private val slidesByStory = mutableMapOf<Long, MutableList<Long>>()
    private var storyId: Long? = null
    private var behaviour: StoryPlaybackBehaviour? = null
    private var state: StoriesPresentedState? = null

    fun setStory(newStoryId: Long, newBehaviour: StoryPlaybackBehaviour?) {
        storyId = newStoryId
        // This empty state is kept when the environment is uninitialised, nothing is stored, or
        // the stored JSON fails to parse.
        var storedState = StoriesPresentedState(newStoryId, linkedMapOf())
        if (CalbedexEnvironment.isInitialized()) {
            CalbedexEnvironment.instance.sharedPrefs.getString("playback_${storyId ?: 0L}", null)?.let {
                try {
                    val json = JSONObject(it)
                    storedState = StoriesPresentedState(
                        json.getLong("widgetId"),
                        json.getJSONObject("storiesLastPresentedSlides")
                            .let { slides -> slides.keys().asSequence().associateTo(LinkedHashMap()) { k -> k.toLong() to slides.getString(k) } }
                    )
                } catch (_: Exception) {}
            }
        }
        state = storedState
        behaviour = newBehaviour ?: StoryPlaybackBehaviour.ALWAYS_RESUME_STORY_WHERE_STOPPED
        // Clearing the seen list makes every slide count as new after each open, whereas
        // RESTART_STORIES_ON_APP_LAUNCH keeps the list for the life of the process.
        if (newBehaviour == StoryPlaybackBehaviour.RESTART_STORIES_WHEN_OPEN) slidesByStory[newStoryId] = mutableListOf()
    }

    fun getPageParam(slideId: Long): String? {
        val sid = storyId ?: return null
        val slides = slidesByStory.getOrPut(sid) { mutableListOf() }
        val seen = slides.contains(slideId)
        slides.add(slideId)
        val page = when (behaviour ?: StoryPlaybackBehaviour.ALWAYS_RESUME_STORY_WHERE_STOPPED) {
            StoryPlaybackBehaviour.RESTART_STORIES_WHEN_OPEN,
            StoryPlaybackBehaviour.RESTART_STORIES_ON_APP_LAUNCH -> {
                // The first request for a slide saves and returns page 1, and later requests
                // return the stored page. For example, getPageParam(5) first gives "page=1", then
                // the saved value for 5.
                if (seen) state?.storiesLastPresentedSlides?.get(slideId) else { saveLastPage(1, slideId); "1" }
            }
            StoryPlaybackBehaviour.ALWAYS_RESUME_STORY_WHERE_STOPPED -> state?.storiesLastPresentedSlides?.get(slideId)
        }
        return page?.let { "page=$it" }
    }

    fun saveLastPage(page: Int, slideId: Long) {
        val s = state ?: return
        s.storiesLastPresentedSlides[slideId] = page.toString()
        val root = JSONObject().apply {
            // timestamp is written under widgetId, the key setStory reads back as the state's
            // first argument.
            put("widgetId", s.timestamp)
            put(
                "storiesLastPresentedSlides",
                JSONObject().apply { s.storiesLastPresentedSlides.forEach { (id, p) -> put(id.toString(), p) } }
            )
        }
        // The in-memory map is already updated, so pages still resolve this session even when
        // nothing is persisted.
        if (!CalbedexEnvironment.isInitialized()) return
        CalbedexEnvironment.instance.sharedPrefs.edit()
            .putString("playback_${storyId ?: 0L}", root.toString())
            .apply()
    }
}
