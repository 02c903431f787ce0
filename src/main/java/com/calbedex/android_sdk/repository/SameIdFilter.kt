package com.calbedex.android_sdk.repository

import items.StoryItem

/**
 * Matches any item with the same storyId, whatever its updatedAt.
 */
class SameIdFilter(val item: StoryItem) : (StoryItem) -> Boolean {
    override fun invoke(p1: StoryItem): Boolean {
        return item.story.storyId == p1.story.storyId
    }
}
