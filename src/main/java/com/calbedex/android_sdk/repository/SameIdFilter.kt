package com.calbedex.android_sdk.repository

import app.calbedex.model.StoryItem2

/**
 * Matches any item with the same storyId, whatever its updatedAt.
 */
class SameIdFilter(val item: StoryItem2) : (StoryItem2) -> Boolean {
    override fun invoke(other: StoryItem2): Boolean {
        return item.story.id == other.story.id
    }
}
