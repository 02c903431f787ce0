package com.calbedex.android_sdk.repository

import app.calbedex.model.StoryItem2

/**
 * Matches another copy of the same story whose updatedAt differs.
 */
class SameIdDifferentTypeFilter(val item: StoryItem2) : (StoryItem2) -> Boolean {
    override fun invoke(other: StoryItem2): Boolean {
        return item.story.id == other.story.id && item.story.updatedAt != other.story.updatedAt
    }
}
