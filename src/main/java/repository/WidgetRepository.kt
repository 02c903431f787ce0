/*
 * Reads and writes one widget's cached stories in the Room database, keyed by widget id, filter
 * tags and content type. saveStories maps a server StoriesResponse into widget and story rows and
 * writes them together. loadWidget reads those rows back and orders the first 50 stories by pin,
 * highlight and explicit position. It returns them with the cached base template. Both methods
 * derive the tags and content type from the same config, so stored rows are found again only under
 * a matching config.
 */
package repository

import androidx.room.withTransaction
import app.cytezo.CalbedexEnvironment
import app.tariff.AppStorage
import com.calbedex.android_sdk.db.CytezoDatabase
import com.calbedex.android_sdk.local.CyteZoWidgetConfig
import com.calbedex.android_sdk.network.model.StoriesResponse
import com.calbedex.android_sdk.shared.CyteZoWidgetContentType
import entity.PresentationEntry
import entity.SeenEntry
import la.HttpClientFactory
import app.calbedex.model.CachedWidget
import app.calbedex.model.StoryItemModel
import entity.WidgetEntity

class WidgetRepository(
    internal val widgetId: Long?,
    internal val config: CyteZoWidgetConfig?,
    internal val database: CytezoDatabase
) {

    internal val remote = HttpClientFactory.client

    /**
     * A missing config, or one without a content type, means ALL.
     */
    internal fun getContentType(): CyteZoWidgetContentType = config?.contentType ?: CyteZoWidgetContentType.ALL

    internal fun getTags(): String {
        val withTags = config?.tags?.takeIf { it.items.isNotEmpty() }?.toFilterString().orEmpty()
        val exceptTags = config?.exceptTags?.takeIf { it.items.isNotEmpty() }?.toFilterString().orEmpty()
        // The include and exclude filter strings are joined with no separator. An absent or empty
        // list adds nothing.
        val tags = withTags + exceptTags
        return tags
    }

    suspend fun loadWidget(): CachedWidget? {
        // Throws when the repository was built without a widget id.
        val id = widgetId!!
        val tags = getTags()
        val contentType = getContentType().rawValue
        val accountId = CalbedexEnvironment.instance.getAccountId()

        val widget = database.widgetDao().getCachedWidget(id, tags, contentType, accountId)
        val stories = database.storyDao().getStoryWithSingleSeen(id, tags, contentType)
        val browserTemplate = database.templateDao().getCachedBaseTemplate()

        // Only the first 50 stories are reordered. The rest are appended after them unchanged.
        val storyLimit = 50
        val fetchedStories = stories.take(storyLimit)
        val unfetchedStories = stories.drop(storyLimit)

        widget?.let {
            val highlightsLast = it.widget.highlightsLast
            //pinned stories first; highlighted ones go to the end of their group when the widget asks for it
            val hls = fetchedStories
                .partition { item -> item.isPinned() }
                .let { parts ->
                    val pset = parts.first.partition { item ->
                        item.isHighlighted() && highlightsLast
                    }
                    val posted = parts.second.partition { item ->
                        item.isHighlighted() && highlightsLast
                    }

                    // Gives pinned plain, pinned highlighted, unpinned plain, unpinned
                    // highlighted, each in its original order. For example, A (pinned,
                    // highlighted), B (pinned), C (highlighted), D becomes B, A, D, C when
                    // highlightsLast is set. It stays A, B, C, D when highlightsLast is not set.
                    pset.second + pset.first + posted.second + posted.first
                }

            //put stories at positions
            val positioned = try {
                // Slotting runs only if at least one story has a position.
                if (hls.any { ia -> ia.story.position != null }) {
                    val list = MutableList<StoryItemModel?>(hls.size) { null }
                    //fill the story list by specified position, the first story for a slot wins
                    hls.forEach {
                        it.story.position?.let { p ->
                            val index = p.toInt().coerceAtMost(list.size-1)
                            if (list[index] == null) {
                                list[index] = it
                            }
                        }
                    }
                    val other = hls.filter { ia -> ia.story.position == null }.toMutableList()
                    var pos_sick = 0

                    list.forEachIndexed { index, i ->
                        if (i == null && other.isNotEmpty()) {
                            // Empty slots are filled from the front of the unpositioned list,
                            // since pos_sick stays 0. For example, 4 stories with X at position 2
                            // and P, Q, R unpositioned give P, Q, X, R.
                            list[index] = other.removeAt(pos_sick)
                        }
                    }

                    // Removes slots still empty after the unpositioned stories run out.
                    list.filterNotNull()

                } else hls
            } catch (_: Exception) {
                // Any failure while slotting falls back to the pin and highlight order.
                hls
            }

            return CachedWidget(widgetData = it, stories = positioned + unfetchedStories, baseTemplate = browserTemplate)
        }

        // Returns null when no cached widget row matches, even if story rows exist.
        return null
    }

    suspend fun saveStories(storiesResponse: StoriesResponse?): Boolean {
        // Returns false without writing anything when the response, its widget or its stories are
        // missing or empty.
        if(storiesResponse == null) return false

        val widget = storiesResponse.widget ?: return false
        val mappedWidget = toWidgetEntity(widget)
        // The widget row and every story mapper get the same tags and content type that loadWidget
        // later queries with.
        val tags = getTags().also { mappedWidget.tags = it }
        val contentType = getContentType().rawValue.also { mappedWidget.contentType = it }



        val stories = storiesResponse.stories?.map {
            val storiesMapper = StoryMapper(tags = tags, widgetId = mappedWidget.id, contentType = contentType)
            storiesMapper.map(source = it)
        }

        if(stories.isNullOrEmpty()) return false

        // Widget and stories are written in one transaction, so a failure stores neither.
        database.withTransaction {
            database.widgetDao().insertWidgetTransaction(mappedWidget)
            database.storyDao().insertStories(stories)
        }

        return true
    }

    suspend fun saveEntries(entry: PresentationEntry) {
        database.storyDao().pushPresentationSnapshots(entry)
    }

    suspend fun saveSnapshots(seen: SeenEntry) {
        database.storyDao().pushSeenEntries(seen)
    }
}

// The stored rows carry no pin or highlight flag of their own: they are read from the story's
// server tags and the widget's mobile props.
private fun StoryItemModel.isPinned() = story.tags.contains("pinned")

private fun StoryItemModel.isHighlighted() = story.tags.contains("highlighted")

/**
 * Substring test on the mobile props. A null props value counts as false.
 */
private val WidgetEntity.highlightsLast: Boolean
    get() = additionalPropsMobile?.contains("highlights_last") == true
