package com.calbedex.android_sdk.repository

import items.StoryItem

/**
 * Matches another copy of the same story whose updatedAt differs.
 */
class SameIdDifferentTypeFilter(val item: StoryItem) : (StoryItem) -> Boolean {
    override fun invoke(p1: StoryItem): Boolean {
        return item.story.storyId == p1.story.storyId && item.story.updatedAt != p1.story.updatedAt
    }
}
