package com.calbedex.android_sdk.ui.view

import entity.SeenEntry

/**
 * Shows a stored seen mark at once: every attached widget listing the story replaces it with
 * the seen copy and rebinds that item. Call it on the main thread.
 */
object StoryTracker {
    @JvmStatic
    fun trackSeen(entry: SeenEntry) {
        StoriesViewRegistry.views.forEach { view ->
            val stories = view.storiesAdapter.stories
            stories.forEachIndexed { index, item ->
                if (item.story.id == entry.storyId && item.seenAt == null) {
                    stories[index] = item.copy(seenAt = entry.seenAt)
                    view.storiesAdapter.notifyItemChanged(index)
                }
            }
        }
    }
}
